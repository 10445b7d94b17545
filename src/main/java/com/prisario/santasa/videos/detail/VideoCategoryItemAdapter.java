/*
 * Binds a list of Video entries to rows that each show a title, a thumbnail loaded with Picasso
 * from an image address built out of the video's URL, and a share button. Tapping the thumbnail
 * opens the YouTube standalone player for that video's ID, and tapping share offers the URL as
 * plain text. The list is kept as the reference given to the constructor, and a null list shows no
 * rows.
 */
package com.prisario.santasa.videos.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;
import com.prisario.santasa.utilities.Utilities;
import com.prisario.santasa.videos.model.Video;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VideoCategoryItemAdapter extends RecyclerView.Adapter<VideoCategoryItemAdapter.VideoViewHolder> {

    private List<Video> videoList;

    public VideoCategoryItemAdapter(List<Video> videoList) {
        this.videoList = videoList;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.item_video_list, parent, false);

        return new VideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        Video video = videoList.get(position);
        holder.title.setText(video.getTitle());

        // TextUtils.isEmpty is true for both null and "", so either case skips the network load
        // and shows a warning icon instead.
        if(!TextUtils.isEmpty(video.getUrl())) {
            Picasso.get().load(Utilities.youTubeImage(Utilities.extractVideoId(video.getUrl())))
                    .placeholder(holder.youTubeThumbnailView.getResources()
                            .getDrawable(R.drawable.loading))
                    .error(holder.youTubeThumbnailView.getResources()
                            .getDrawable(R.drawable.no_image_available))
                    .into(holder.youTubeThumbnailView);
        } else {
            // A load still pending from the row's previous video must not land here later.
            Picasso.get().cancelRequest(holder.youTubeThumbnailView);
            holder.youTubeThumbnailView.setImageResource(R.drawable.ic_priority_high_black_24dp);
        }

        // Both listeners are set again on every bind and capture this bind's video, so a recycled
        // row always acts on the video now at its position.
        holder.youTubeThumbnailView.setOnClickListener(view -> {
           startVideoIntent(view.getContext(), video.getUrl());
        });

        holder.shareButton.setOnClickListener((v) -> {
            shareVideoIntent(v.getContext(), video.getUrl());
        });
    }

    private void startVideoIntent(Context context, String videoUrl) {
        // The cast means this adapter only works inside VideoDetailActivity; any other context
        // throws ClassCastException. The trailing arguments start playback at 0 ms with autoplay
        // on and lightbox mode off.
        context.startActivity(YouTubeStandalonePlayer.createVideoIntent((VideoDetailActivity)context, "YOUR_YOUTUBE_API_KEY", Utilities.extractVideoId(videoUrl), 0, true, false));
    }

    private void shareVideoIntent(Context context, String videoUrl) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, videoUrl);
        sendIntent.setType("text/plain");
        // Wrapping the intent in a chooser makes the system show the app picker every time, titled
        // with the share string.
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share)));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never calls onBindViewHolder on it.
        return ((videoList != null) ? videoList.size() : 0);
    }

    /**
     * Looks up the three child views once per inflated row, so binding does no view search.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView youTubeThumbnailView;
        public TextView title;
        public ImageButton shareButton;

        public VideoViewHolder(View itemView) {
            super(itemView);
            youTubeThumbnailView = itemView.findViewById(R.id.youtube_thumb);
            title = itemView.findViewById(R.id.title_tv);
            shareButton = itemView.findViewById(R.id.share_ibn);
        }
    }
}
