/*
 * Shows video categories as tiles of a title and an icon. Tapping a tile turns the whole category
 * into JSON with Gson and starts VideoDetailActivity with it under
 * "activity_pass_video_list_data", the key that activity reads. setVideoCategoryData replaces the
 * whole list and redraws every row.
 */
package com.prisario.santasa.videos.list;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;
import com.prisario.santasa.videos.detail.VideoDetailActivity;
import com.prisario.santasa.videos.model.VideoCategoryItem;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VideoCategoryAdapter extends RecyclerView.Adapter<VideoCategoryAdapter.VideoCategoryViewHolder> {

    private List<VideoCategoryItem> videoCategoryItemList;

    public VideoCategoryAdapter(List<VideoCategoryItem> videoCategoryItemList) {
        this.videoCategoryItemList = videoCategoryItemList;
    }

    @Override
    public VideoCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.item_category, parent, false);

        return new VideoCategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VideoCategoryViewHolder holder, int position) {

        VideoCategoryItem videoCategoryItem = videoCategoryItemList.get(position);
        // Null entries in the list are allowed; they show an empty title, no icon load and no tap
        // action.
        holder.titleTv.setText(((videoCategoryItem != null) ? videoCategoryItem.getTitle() : ""));
        // Selecting the title is what lets a TextView scroll its text when its layout uses marquee
        // ellipsizing.
        holder.titleTv.setSelected(true);

        // A null icon leaves the image view untouched, an empty one shows a warning icon, and any
        // other value is loaded with Picasso, falling back to a broken-image icon on error.
        if(videoCategoryItem != null && videoCategoryItem.getIcon() != null) {
            if(!TextUtils.isEmpty(videoCategoryItem.getIcon())) {
                Picasso.get().load(videoCategoryItem.getIcon())
                        .placeholder(holder.iconIv.getContext().getResources()
                                .getDrawable(R.drawable.ic_image_black_24dp))
                        .error(holder.iconIv.getContext().getResources()
                                .getDrawable(R.drawable.ic_broken_image_black_24dp))
                        .into(holder.iconIv);
            } else {
                holder.iconIv.setImageResource(R.drawable.ic_priority_high_black_24dp);
            }
        }

        if(videoCategoryItem != null) {
            holder.itemView.setOnClickListener((v) -> {
                openVideoDetailActivity(v.getContext(), videoCategoryItem);
            });
        } else {
            // A reused row keeps no tap from the category it showed before.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return ((videoCategoryItemList != null) ? videoCategoryItemList.size() : 0);
    }

    public void setVideoCategoryData(List<VideoCategoryItem> videoCategoryItemList) {
        this.videoCategoryItemList = videoCategoryItemList;
        // No per-item diff is computed, so every visible row is rebound.
        this.notifyDataSetChanged();
    }

    private void openVideoDetailActivity(Context context, VideoCategoryItem videoCategoryItem) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        // The category and all its videos travel as one JSON string in the intent, and the detail
        // screen rebuilds them from it.
        intent.putExtra("activity_pass_video_list_data", new Gson().toJson(videoCategoryItem));
        context.startActivity(intent);
    }

    public static class VideoCategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTv;
        public ImageView iconIv;

        public VideoCategoryViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.cat_title_tv);
            iconIv = itemView.findViewById(R.id.cat_icon_iv);
        }
    }
}
