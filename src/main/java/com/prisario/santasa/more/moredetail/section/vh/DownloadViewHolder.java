/*
 * Keeps the text view of a download row, found by the download_tv id, so binding code can set its
 * text and click handling.
 */
package com.prisario.santasa.more.moredetail.section.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;

public class DownloadViewHolder extends RecyclerView.ViewHolder {
    private TextView downloadTv;

    public DownloadViewHolder(@NonNull View itemView) {
        super(itemView);
        // Null if the inflated layout has no download_tv.
        downloadTv = itemView.findViewById(R.id.download_tv);
    }

    public TextView getDownloadTv() {
        return downloadTv;
    }

    public void setDownloadTv(TextView downloadTv) {
        this.downloadTv = downloadTv;
    }
}
