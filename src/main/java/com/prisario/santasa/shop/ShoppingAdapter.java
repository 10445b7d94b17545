/*
 * Binds a list of child items into rows, each with a title and an icon loaded by Picasso, and
 * opens ShoppingDetailActivity with the tapped item as an intent extra. ShopFragment creates one
 * adapter per category with an empty list and swaps in data through setData, which redraws every
 * row.
 */
package com.prisario.santasa.shop;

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
import com.prisario.santasa.shop.detail.ShoppingDetailActivity;
import com.prisario.santasa.shop.model.ChildItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShoppingAdapter extends RecyclerView.Adapter<ShoppingAdapter.ChildItemViewHolder> {

    /**
     * setData replaces this list wholesale; it may be null, which getItemCount treats as empty.
     */
    private List<ChildItem> childItemList;

    public ShoppingAdapter(List<ChildItem> childItemList) {
        this.childItemList = childItemList;
    }

    @Override
    public ChildItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_cat, parent, false);
        return new ChildItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChildItemViewHolder holder, int position) {
        ChildItem childItem = childItemList.get(position);
        holder.titleTv.setText(childItem.getCategoryName());
        // Selecting the title starts marquee scrolling if the layout's TextView uses marquee
        // ellipsizing.
        holder.titleTv.setSelected(true);

        // An empty or null icon URL skips loading and shows a fixed fallback image; otherwise a
        // placeholder shows during loading and a broken-image drawable on error.
        if (!TextUtils.isEmpty(childItem.getCategoryIcon())) {
            Picasso.get()
                    .load(childItem.getCategoryIcon())
                    .placeholder(holder.iconIv.getContext().getResources().getDrawable(R.drawable.ic_image_black_24dp))
                    .error(holder.iconIv.getContext().getResources().getDrawable(R.drawable.ic_broken_image_black_24dp))
                    .into(holder.iconIv);
        } else {
            // A load still pending from the row's previous item must not land here later.
            Picasso.get().cancelRequest(holder.iconIv);
            holder.iconIv.setImageResource(R.drawable.ic_priority_high_black_24dp);
        }

        // The listener captures this position's item, so rebinding a recycled row replaces it with
        // the new item.
        holder.itemView.setOnClickListener(view -> openDetailActivity(view.getContext(), childItem));
    }


    @Override
    public int getItemCount() {
        return childItemList != null ? childItemList.size() : 0;
    }

    /**
     * Keeps a reference to the given list, and notifyDataSetChanged redraws all rows without
     * per-item animations.
     */
    public void setData(List<ChildItem> childItemList) {
        this.childItemList = childItemList;
        notifyDataSetChanged();
    }

    private void openDetailActivity(Context context, ChildItem childItem) {
        Intent intent = new Intent(context, ShoppingDetailActivity.class);
        intent.putExtra("activity_child_item_pass", childItem);
        context.startActivity(intent);
    }


    public static class ChildItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconIv;
        public TextView titleTv;

        public ChildItemViewHolder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.item_iv);
            titleTv = itemView.findViewById(R.id.item_title_tv);
        }
    }
}
