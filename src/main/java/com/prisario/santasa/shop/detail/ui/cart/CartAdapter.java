/*
 * Binds a list of cart products to rows and hands removal back to its owner through
 * OnRemoveItemListener instead of changing the list itself. The owner passes the list at
 * construction and replaces it wholesale with setData after the cart changes, which redraws every
 * row. A null list counts as zero rows.
 */
package com.prisario.santasa.shop.detail.ui.cart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;
import com.prisario.santasa.shop.detail.model.ProductDataItem;
import com.prisario.santasa.utilities.Utilities;

import java.util.List;

/**
 * The cart's items, each with its price and a control that asks to remove it.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {

    /**
     * Called with the row's item when its remove control is tapped; the adapter does not drop the
     * row, so the owner must call setData with the new cart.
     */
    public interface OnRemoveItemListener {
        void onRemoveItem(ProductDataItem item);
    }

    private List<ProductDataItem> items;
    private final OnRemoveItemListener onRemoveItemListener;

    public CartAdapter(List<ProductDataItem> items, OnRemoveItemListener onRemoveItemListener) {
        this.items = items;
        this.onRemoveItemListener = onRemoveItemListener;
    }

    /**
     * Takes the list as given and refreshes all rows, since no per-item change is computed.
     */
    public void setData(List<ProductDataItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CartViewHolder holder, int position) {
        ProductDataItem item = items.get(position);
        holder.titleTv.setText(item.getProductTitle());
        holder.priceTv.setText(Utilities.prettifyPrice(item.getPrice(), item.getDiscount()));
        // The listener captures the item bound now, so a recycled row reports the item it
        // currently shows.
        holder.removeView.setOnClickListener(v -> onRemoveItemListener.onRemoveItem(item));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Looks its three views up once per row view, so binding needs no findViewById.
     */
    static class CartViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;
        final TextView priceTv;
        final View removeView;

        CartViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.cart_item_title);
            priceTv = itemView.findViewById(R.id.cart_item_price);
            removeView = itemView.findViewById(R.id.remove_ll);
        }
    }
}
