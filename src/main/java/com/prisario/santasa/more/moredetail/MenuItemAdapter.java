/*
 * Binds a list of MenuItemsItem entries to grid cells inflated from item_category, each showing a
 * title and an icon loaded by Picasso. The owner passes the list and a tap callback to the
 * constructor, and setData can swap the list later. A tap on a cell hands that cell's item back
 * through OnMenuItemsClickAdapterInterface.
 */
package com.prisario.santasa.more.moredetail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;
import com.prisario.santasa.more.model.MenuItemsItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MenuItemAdapter
        extends RecyclerView.Adapter<MenuItemAdapter.MenuItemViewHolder> {

    /**
     * May be null; getItemCount then reports zero, so no row is ever bound.
     */
    private List<MenuItemsItem> menuItemsItemList;
    private OnMenuItemsClickAdapterInterface onMenuItemsClickAdapterInterface;

    public static class MenuItemViewHolder extends RecyclerView.ViewHolder{

        public TextView titleTv;
        public ImageView imageView;

        /**
         * Looks up the icon and title views once per inflated cell, so binding a recycled cell
         * does not search the view tree again.
         */
        public MenuItemViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.cat_icon_iv);
            titleTv = itemView.findViewById(R.id.cat_title_tv);
        }
    }

    public MenuItemAdapter(List<MenuItemsItem> menuItemsItems, OnMenuItemsClickAdapterInterface onMenuItemsClickAdapterInterface) {
        menuItemsItemList = menuItemsItems;
        this.onMenuItemsClickAdapterInterface = onMenuItemsClickAdapterInterface;
    }


    @NonNull
    @Override
    public MenuItemAdapter.MenuItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the cell itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);

        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuItemAdapter.MenuItemViewHolder holder, int position) {
        final MenuItemsItem menuItemsItem = menuItemsItemList.get(position);

        // A null title falls back to the placeholder string resource instead of leaving the cell
        // blank.
        String title = menuItemsItem.getTitle() != null ?
                menuItemsItem.getTitle() : holder.titleTv.getResources().getString(R.string.placeholder);

        holder.titleTv.setText(title);

        holder.titleTv.setSelected(true); //for marquee

        // Only a non-empty icon URL starts a load; the image icon shows while it runs and the
        // broken-image icon shows if it fails.
        if (!TextUtils.isEmpty(menuItemsItem.getIcon())) {
            Picasso.get()
                    .load(menuItemsItem.getIcon())
                    .placeholder(holder
                            .imageView
                            .getContext()
                            .getResources()
                            .getDrawable(R.drawable.ic_image_black_24dp))
                    .error(holder
                            .imageView
                            .getContext()
                            .getResources()
                            .getDrawable(R.drawable.ic_broken_image_black_24dp))
                    .into(holder.imageView);
        } else {
            // A load still pending from the row's previous item must not land here later.
            Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.ic_broken_image_black_24dp);
        }

        // Set again on every bind, so a recycled cell reports the item it currently shows,
        // captured in the final local above.
        holder.itemView.setOnClickListener(view -> onMenuItemsClickAdapterInterface.onMenuItemsClicked(menuItemsItem));
    }

    @Override
    public int getItemCount() {
        return menuItemsItemList != null ? menuItemsItemList.size() : 0;
    }

    /**
     * Replaces the whole list and redraws every row; notifyDataSetChanged gives no per-item
     * animations.
     */
    public void setData(List<MenuItemsItem> menuItemsItemList) {
        this.menuItemsItemList = menuItemsItemList;
        notifyDataSetChanged();
    }
}
