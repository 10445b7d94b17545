/*
 * Shows purchased items in a RecyclerView, one row per list entry. onCreateViewHolder inflates a
 * row, and its holder looks up the three text views once. onBindViewHolder then fills them from
 * the item at that position and sets a click that shows the item's booking id in a Snackbar.
 * setData replaces the list and rebinds every row.
 */
package com.prisario.santasa.profile.tab.lab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;
import com.prisario.santasa.profile.tab.lab.model.PurchasedItem;
import com.prisario.santasa.utilities.Utilities;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class PurchasedItemAdapter extends RecyclerView.Adapter<PurchasedItemAdapter.PurchasedItemViewHolder> {

    // Members variables.
    private List<PurchasedItem> purchasedItemList;

    public PurchasedItemAdapter(List<PurchasedItem> purchasedItemList) {
        this.purchasedItemList = purchasedItemList;
    }

    @NonNull
    @Override
    public PurchasedItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating the purchased item view.
        return new PurchasedItemViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_purchased_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PurchasedItemViewHolder purchasedItemViewHolder, int i) {
        // Getting the current item.
        final PurchasedItem item = purchasedItemList.get(i);

        // Setting the values into the widgets.
        purchasedItemViewHolder.titleTv.setText((item != null) ? item.getProductTitle(): "");
        // A TextView only scrolls a marquee while it is selected, so this matters if the row
        // layout sets marquee ellipsizing.
        purchasedItemViewHolder.titleTv.setSelected(true);
        // A price of 250 shows as "₹ 250"; a null entry leaves all three fields blank.
        purchasedItemViewHolder.priceTv.setText((item != null) ? "₹ " + String.valueOf(item.getPrice()) : "");
        purchasedItemViewHolder.dateTv.setText((item != null) ? Utilities.formatDate(item.getCreateAt()) : "");


        // The listener is set again on each bind because holders are recycled, so a reused row
        // reports the booking id of the item it currently shows.
        purchasedItemViewHolder.itemView.setOnClickListener(v -> {
            if (item == null) {
                return;
            }
            // Showing a snack bar on click of the view.
            String message = purchasedItemViewHolder.itemView.getResources().getString(R.string.booking_id) + " " + item.getBookingId();
            Snackbar.make(purchasedItemViewHolder.itemView, message, Snackbar.LENGTH_SHORT).show();
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never reads from it.
        return (purchasedItemList != null) ? purchasedItemList.size() : 0;
    }

    /**
     * A method to set the adapter data.
     *
     * @param purchasedItemList The list of data to be set.
     */
    public void setData(List<PurchasedItem> purchasedItemList) {
        this.purchasedItemList = purchasedItemList;
        // This redraws all rows without item animations; the adapter keeps the caller's list
        // itself.
        notifyDataSetChanged();
    }

    public static class PurchasedItemViewHolder extends RecyclerView.ViewHolder {

        // Members variables.
        public TextView titleTv, priceTv, dateTv;

        public PurchasedItemViewHolder(@NonNull View itemView) {
            super(itemView);

            // Initializing the widgets.
            titleTv = itemView.findViewById(R.id.purchased_item_title_tv);
            priceTv = itemView.findViewById(R.id.purchased_item_price_tv);
            dateTv = itemView.findViewById(R.id.purchased_item_date_tv);
        }
    }
}
