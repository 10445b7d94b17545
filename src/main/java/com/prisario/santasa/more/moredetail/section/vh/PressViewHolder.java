/*
 * Holds the two text views of a press row, found once when the holder is built, so an adapter can
 * set title and description on each rebind without searching the view tree again.
 */
package com.prisario.santasa.more.moredetail.section.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;

/**
 * Holder for a press row; the layout must contain press_title_tv and press_desc_tv.
 */
public class PressViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleTv;
    private final TextView descTv;

    public PressViewHolder(@NonNull View itemView) {
        super(itemView);
        // findViewById gives null if the id is missing from the inflated layout, and the getters
        // would then return null.
        titleTv = itemView.findViewById(R.id.press_title_tv);
        descTv = itemView.findViewById(R.id.press_desc_tv);
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public TextView getDescTv() {
        return descTv;
    }
}
