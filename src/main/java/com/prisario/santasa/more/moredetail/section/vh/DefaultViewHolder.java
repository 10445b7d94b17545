/*
 * Keeps the one text view of a plain row, found by the default_tv id, for the adapter's binding
 * code.
 */
package com.prisario.santasa.more.moredetail.section.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;

public class DefaultViewHolder extends RecyclerView.ViewHolder {
    private TextView simpleTextView;

    public DefaultViewHolder(@NonNull View itemView) {
        super(itemView);
        // Null if the inflated layout has no default_tv.
        simpleTextView = itemView.findViewById(R.id.default_tv);
    }

    public TextView getSimpleTextView() {
        return simpleTextView;
    }

    public void setSimpleTextView(TextView simpleTextView) {
        this.simpleTextView = simpleTextView;
    }
}
