/*
 * Shows a list of medical record files, each with its title, creation date and an icon chosen from
 * its extension. Tapping a row opens the file's URL in a Chrome Custom Tab with the app's primary
 * colour and fade animations. The owning screen swaps in fetched data through setData.
 */
package com.prisario.santasa.profile.tab.emr;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;
import com.prisario.santasa.profile.tab.emr.model.EmrFile;

import java.util.List;

public class EmrAdapter extends RecyclerView.Adapter<EmrAdapter.EmrFileViewHolder> {

    private List<EmrFile> emrFileList;

    /**
     * These are matched against getExt in onBindViewHolder by exact, case-sensitive string
     * comparison, so "PDF" would get the default icon.
     */
    public static final String FILE_TYPE_PDF = "pdf";
    public static final String FILE_TYPE_DOC = "doc";
    public static final String FILE_TYPE_IMAGE = "image";

    public EmrAdapter(List<EmrFile> emrFileList) {
        this.emrFileList = emrFileList;
    }

    @Override
    public EmrFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_emr, parent, false);

        return new EmrAdapter.EmrFileViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final EmrFileViewHolder holder, final int position) {
        final EmrFile emrFile = this.emrFileList.get(position);
        holder.titleTv.setText(emrFile.getTitle());
        holder.dateTv.setText(emrFile.getCreateAt());
        // Every branch sets an image, so a recycled holder never keeps the previous file's icon.
        switch (emrFile.getExt()) {
            case FILE_TYPE_PDF:
                holder.iconIv.setImageResource(R.drawable.ic_file_pdf);
                break;
            case FILE_TYPE_IMAGE:
                holder.iconIv.setImageResource(R.drawable.ic_file_img);
                break;
            default:
                holder.iconIv.setImageResource(R.drawable.ic_file_default);
                break;
        }

        holder.itemView.setOnClickListener(view -> {
            // The URL is read when the row is bound, so each recycled row opens the file it
            // currently shows.
            openFile(view.getContext(), emrFile.getFileUrl());
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        int size = 0;
        if (this.emrFileList != null) {
            size = this.emrFileList.size();
        }
        return size;
    }

    /**
     * Holds the given list reference and redraws every row.
     */
    public void setData(List<EmrFile> emrFileList) {
        this.emrFileList = emrFileList;
        notifyDataSetChanged();
    }

    public static class EmrFileViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconIv;
        public TextView titleTv, dateTv;

        public EmrFileViewHolder(View convertView) {
            super(convertView);
            iconIv = convertView.findViewById(R.id.file_icon);
            titleTv = convertView.findViewById(R.id.title_tv);
            dateTv = convertView.findViewById(R.id.date_tv);

        }
    }

    /**
     * Builds a new tab configuration on each tap. The fade pair is used both for opening the tab
     * and for returning from it.
     */
    private void openFile(Context context, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
        builder.setShowTitle(true);
        builder.setStartAnimations(context,
                android.R.anim.fade_in, android.R.anim.fade_out);
        builder.setExitAnimations(context,
                android.R.anim.fade_in, android.R.anim.fade_out);
        CustomTabsIntent customTabsIntent = builder.build();
        // Uri.parse does not check the string, so whatever URL the server sent is handed to the
        // tab as is.
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }
}
