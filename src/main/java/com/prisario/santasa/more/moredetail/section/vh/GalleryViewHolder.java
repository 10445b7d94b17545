/*
 * Keeps the caption text view and the image view of a gallery cell, each found once by id when the
 * holder is built.
 */
package com.prisario.santasa.more.moredetail.section.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;

public class GalleryViewHolder extends RecyclerView.ViewHolder {
    private TextView galleryTv;
    private ImageView galleryIv;

    public GalleryViewHolder(@NonNull View itemView) {
        super(itemView);
        // The ids come from menu_items_tv and menu_item_iv, whose names do not match these fields,
        // so a layout change must keep those two ids.
        galleryTv = itemView.findViewById(R.id.menu_items_tv);
        galleryIv = itemView.findViewById(R.id.menu_item_iv);
    }

    public TextView getGalleryTv() {
        return galleryTv;
    }

    public void setGalleryTv(TextView galleryTv) {
        this.galleryTv = galleryTv;
    }

    public ImageView getGalleryIv() {
        return galleryIv;
    }

    public void setGalleryIv(ImageView galleryIv) {
        this.galleryIv = galleryIv;
    }
}
