/*
 * Binds a list of ProductDataItem objects to RecyclerView rows, showing each product's title and
 * its price with a rupee sign in front. The list reference is kept as given, not copied, and
 * setData swaps it for a new one and redraws every row.
 */
package com.prisario.santasa.shop.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;
import com.prisario.santasa.shop.payment.model.ProductDataItem;

import java.util.List;

public class EcomListAdapter extends RecyclerView.Adapter<EcomListAdapter.EcomItemViewHolder> {

    /**
     * May be null, in which case getItemCount reports zero rows and onBindViewHolder is never
     * reached.
     */
    private List<ProductDataItem> productDataItemList;

    public EcomListAdapter(List<ProductDataItem> productDataItemList) {
        this.productDataItemList = productDataItemList;
    }

    @Override
    public EcomItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ecom_list, parent, false);
        return new EcomItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(EcomItemViewHolder holder, int position) {

        ProductDataItem productDataItem = productDataItemList.get(position);
        holder.productTitleTv.setText(productDataItem.getProductTitle());
        // Selecting the title is what lets a TextView set to marquee ellipsizing scroll a long
        // title.
        holder.productTitleTv.setSelected(true);

        // For a price of "250" the text becomes the rupee_sign string, a space, then 250.
        String strPrice = holder.productPriceTv.getResources().getString(R.string.rupee_sign) + " " + productDataItem.getPrice();
        holder.productPriceTv.setText(strPrice);

    }

    @Override
    public int getItemCount() {
        return productDataItemList != null ? productDataItemList.size() : 0;
    }

    public void setData(List<ProductDataItem> productDataItems) {
        this.productDataItemList = productDataItems;
        // A full refresh, since nothing compares the new list with the old one item by item.
        notifyDataSetChanged();
    }

    public static class EcomItemViewHolder extends RecyclerView.ViewHolder {

        public TextView productTitleTv;
        public TextView productPriceTv;

        public EcomItemViewHolder(View itemView) {
            super(itemView);

            productTitleTv = itemView.findViewById(R.id.ecom_item_tv);
            productPriceTv = itemView.findViewById(R.id.ecom_item_price_tv);

        }
    }

}
