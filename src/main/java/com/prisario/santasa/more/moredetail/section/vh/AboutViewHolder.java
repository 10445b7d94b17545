/*
 * Holds the title, subtitle and description text views of an about row. They are looked up once
 * from the item view by id, so binding code can reach them without searching the view tree on each
 * bind.
 */
package com.prisario.santasa.more.moredetail.section.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;

public class AboutViewHolder extends RecyclerView.ViewHolder{
    private TextView titleTv;
    private TextView subTitleTv;
    private TextView descTv;

    public AboutViewHolder(@NonNull View itemView) {
        super(itemView);
        // findViewById returns null when the inflated layout lacks an id, and the matching getter
        // then returns null.
        titleTv = itemView.findViewById(R.id.title_tv);
        subTitleTv = itemView.findViewById(R.id.sub_title_tv);
        descTv = itemView.findViewById(R.id.desc_tv);
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    /**
     * Setters only replace the stored reference; they do not change the inflated layout.
     */
    public void setTitleTv(TextView titleTv) {
        this.titleTv = titleTv;
    }

    public TextView getSubTitleTv() {
        return subTitleTv;
    }

    public void setSubTitleTv(TextView subTitleTv) {
        this.subTitleTv = subTitleTv;
    }

    public TextView getDescTv() {
        return descTv;
    }

    public void setDescTv(TextView descTv) {
        this.descTv = descTv;
    }
}
