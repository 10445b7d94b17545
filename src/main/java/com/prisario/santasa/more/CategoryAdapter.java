/*
 * Shows a list of DataItem entries as icon-and-title rows and opens a screen for the tapped one.
 * Rows whose id equals UtilConstants.APP_SECTION_OPEN_QUIZ launch QuizActivity; every other row is
 * serialised to JSON with Gson and passed to MoreDetailActivity under the app_section extra.
 * setData swaps the whole list and redraws every row.
 */
package com.prisario.santasa.more;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;
import com.prisario.santasa.more.model.DataItem;
import com.prisario.santasa.more.moredetail.MoreDetailActivity;
import com.prisario.santasa.quiz.QuizActivity;
import com.prisario.santasa.utilities.UtilConstants;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MoreViewHolder> {


    private List<DataItem> dataItemList;

    public CategoryAdapter(List<DataItem> dataItemList) {
        this.dataItemList = dataItemList;
    }

    @Override
    public MoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);
        return new MoreViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MoreViewHolder holder, int position) {

        final DataItem data = dataItemList.get(position);

        // A null title falls back to the placeholder string resource, so a recycled row never
        // keeps the previous item's text.
        CharSequence title = (data.getTitle() != null) ? data.getTitle() : holder.title.getContext().getResources().getText(R.string.placeholder);
        holder.title.setText(title);
        // Selecting the view lets a marquee-ellipsized title scroll instead of staying cut off.
        holder.title.setSelected(true);

        // A null or empty icon URL gets a fixed drawable; otherwise Picasso shows a placeholder
        // while loading and a broken-image drawable if the load fails.
        if (!TextUtils.isEmpty(data.getIcon()))
            Picasso.get()
                    .load(data.getIcon())
                    .placeholder(holder.iconView.getContext().getResources().getDrawable(R.drawable.ic_image_black_24dp))
                    .error(holder.iconView.getContext().getResources().getDrawable(R.drawable.ic_broken_image_black_24dp))
                    .into(holder.iconView);
        else
            holder.iconView.setImageResource(R.drawable.ic_priority_high_black_24dp);

        holder.itemView.setOnClickListener(v -> {
            // This id marks the quiz entry
            if (data.getId().equals(UtilConstants.APP_SECTION_OPEN_QUIZ)) {
                Intent intent = new Intent(v.getContext(), QuizActivity.class);
                v.getContext().startActivity(intent);
            } else
                openMoreDetailActivity(v, data);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return dataItemList != null ? dataItemList.size() : 0;
    }

    public void setData(List<DataItem> dataItemList) {
        this.dataItemList = dataItemList;

        // Any change is handled by a full rebind rather than per-item notifications.
        notifyDataSetChanged();
    }

    public static class MoreViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView title;

        public MoreViewHolder(View v) {
            super(v);
            iconView = v.findViewById(R.id.cat_icon_iv);
            title = v.findViewById(R.id.cat_title_tv);
        }

    }

    private void openMoreDetailActivity(View v, DataItem data) {
        Intent intent = new Intent(v.getContext(), MoreDetailActivity.class);
        // The whole DataItem travels as a JSON string under the app_section key.
        intent.putExtra("app_section", new Gson().toJson(data));
        v.getContext().startActivity(intent);
    }

}
