/*
 * Keeps the views of a video row: a circular image, a thumbnail image, title and description
 * texts, a share button and the layout that wraps the description. The fields are public and also
 * have getters and setters, so callers can reach them either way. A setter writes the same field a
 * direct read returns. Each view is found once by id in the constructor, and none of them gets
 * text, images or listeners here.
 */
package com.prisario.santasa.more.moredetail.section.vh;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class YouTubeViewHolder extends RecyclerView.ViewHolder {
    /**
     * Public, so outside code can also reassign these fields directly, which has the same effect
     * as calling the setters.
     */
    public CircleImageView profileImage;
    public ImageView youTubeThumbnailView;
    public TextView title;
    public TextView description;
    public ImageButton shareButton;
    public LinearLayout descContainerLl;

    public YouTubeViewHolder(@NonNull View itemView) {
        super(itemView);
        // Shares the caller_iv id with the profile and testimonial holders.
        profileImage = itemView.findViewById(R.id.caller_iv);
        youTubeThumbnailView = itemView.findViewById(R.id.youtube_thumb);
        title = itemView.findViewById(R.id.title_tv);
        description = itemView.findViewById(R.id.desc_tv);
        // No click handling is attached here; sharing must be wired by the code that binds this
        // holder.
        shareButton = itemView.findViewById(R.id.share_ibn);
        // Null if the inflated layout has no desc_container, like every other lookup here.
        descContainerLl = itemView.findViewById(R.id.desc_container);
    }

    public CircleImageView getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(CircleImageView profileImage) {
        this.profileImage = profileImage;
    }

    public ImageView getYouTubeThumbnailView() {
        return youTubeThumbnailView;
    }

    public void setYouTubeThumbnailView(ImageView youTubeThumbnailView) {
        this.youTubeThumbnailView = youTubeThumbnailView;
    }

    public TextView getTitle() {
        return title;
    }

    public void setTitle(TextView title) {
        this.title = title;
    }

    public TextView getDescription() {
        return description;
    }

    public void setDescription(TextView description) {
        this.description = description;
    }

    public ImageButton getShareButton() {
        return shareButton;
    }

    public void setShareButton(ImageButton shareButton) {
        this.shareButton = shareButton;
    }

    public LinearLayout getDescContainerLl() {
        return descContainerLl;
    }

    public void setDescContainerLl(LinearLayout descContainerLl) {
        this.descContainerLl = descContainerLl;
    }
}
