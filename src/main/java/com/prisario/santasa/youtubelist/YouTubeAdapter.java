/*
 * Binds live Realm results of YouTubeEntity rows to a RecyclerView, with two row types chosen in
 * getItemViewType. A row whose videoId equals the fragment's sentinel gets a loading layout. Every
 * other row shows a title, a line made of the channel title and a relative publish time, and a
 * Picasso-loaded thumbnail. Tapping the thumbnail opens the YouTube standalone player, and the
 * share button opens a chooser with a link. The fragment owns the same RealmResults, writes to
 * Realm, and then calls the notify methods, so the adapter never changes data itself.
 */
package com.prisario.santasa.youtubelist;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;
import com.prisario.santasa.landingactivity.MainActivity;
import com.prisario.santasa.utilities.Utilities;
import com.prisario.santasa.youtubelist.database.YouTubeEntity;
import com.github.marlonlom.utilities.timeago.TimeAgo;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.RealmResults;

public class YouTubeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed both to the standalone player here and by the fragment to the channel-videos request.
     */
    static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";

    /**
     * These values are returned by getItemViewType and decide which layout onCreateViewHolder
     * inflates.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * The same live collection the fragment queries; getItemCount reports zero when it is null.
     */
    private RealmResults<YouTubeEntity> youTubeEntityRealmResults;
    private Context context;

    public YouTubeAdapter(Context context, RealmResults<YouTubeEntity> youTubeEntityRealmResults) {
        this.context = context;
        this.youTubeEntityRealmResults = youTubeEntityRealmResults;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_video_list, parent, false);
            return new YouTubeViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder class created in onCreateViewHolder rather than re-reading the
        // view type.
        if (holder instanceof YouTubeViewHolder) {
            populateItemRows((YouTubeViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) holder, position);
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    private void startVideoIntent(YouTubeEntity youTubeEntity) {
        // Casting the context to MainActivity means the adapter must be built with that activity,
        // or this throws ClassCastException. The player starts at 0 ms with autoplay on and
        // lightbox mode off.
        Intent intent = YouTubeStandalonePlayer.createVideoIntent((MainActivity) context,
                YOUTUBE_API_KEY, youTubeEntity.getVideoId(),
                0, true, false);
        context.startActivity(intent);
    }

    private void shareVideoIntent(YouTubeEntity youTubeEntity) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The shared text is only a link built from the video id, sent as plain text.
        intent.putExtra(Intent.EXTRA_TEXT, Utilities.generateYouTubeLink(youTubeEntity.getVideoId()));
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    @Override
    public int getItemCount() {
        return youTubeEntityRealmResults != null ? youTubeEntityRealmResults.size() : 0;
    }

    private void populateItemRows(YouTubeViewHolder holder, int position) {
        YouTubeEntity youTubeEntity = youTubeEntityRealmResults.get(position);
        holder.title.setText(youTubeEntity.getTitle());

        // Builds the description line. If DateToMillis returns -1 because publishedAt could not be
        // converted, the line is just the channel title; otherwise " · " and a relative time are
        // appended.
        StringBuilder sb = new StringBuilder(youTubeEntity.getChannelTitle());
        long millis = Utilities.DateToMillis(youTubeEntity.getPublishedAt());
        if (millis != -1) {
            sb.append(" · ");
            sb.append(TimeAgo.using(millis));
        }
        holder.description.setText(sb);

        // An empty videoId skips the network load and shows the avatar drawable. Otherwise Picasso
        // shows the loading drawable until the image arrives, or the no-image drawable if the load
        // fails.
        if (!youTubeEntity.getVideoId().isEmpty()) {
            Picasso.get()
                    .load(Utilities.youTubeImage(youTubeEntity.getVideoId()))
                    .placeholder(context.getResources().getDrawable(R.drawable.loading))
                    .error(context.getResources().getDrawable(R.drawable.no_image_available))
                    .into(holder.youTubeThumbnailView);
        } else {
            holder.youTubeThumbnailView.setImageResource(R.drawable.avatar);
        }

        // Listeners are reassigned on every bind because holders are recycled, so each click
        // captures the entity for this position.
        holder.youTubeThumbnailView.setOnClickListener(view -> {
            startVideoIntent(youTubeEntity);
        });

        holder.shareButton.setOnClickListener(view -> {
            shareVideoIntent(youTubeEntity);
        });
    }

    /**
     * Nothing to bind, because the inflated loading layout already shows its progress bar.
     */
    private void showLoadingView(LoadingViewHolder holder, int position) {
        //ProgressBar would be displayed
    }

    @Override
    public int getItemViewType(int position) {
        // Sentinel rows are inserted by the fragment's loadMore and removed when the next page is
        // written.
        YouTubeEntity youTubeEntity = youTubeEntityRealmResults.get(position);
        return youTubeEntity.getVideoId().equals(YouTubeListFragment.YT_SENTINAL) ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Caches the row's views once per holder so binding avoids repeated findViewById calls.
     */
    public static class YouTubeViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView profileImage;
        public ImageView youTubeThumbnailView;
        public TextView title;
        public TextView description;
        public ImageButton shareButton;

        public YouTubeViewHolder(View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.caller_iv);
            youTubeThumbnailView = itemView.findViewById(R.id.youtube_thumb);
            title = itemView.findViewById(R.id.title_tv);
            description = itemView.findViewById(R.id.desc_tv);
            shareButton = itemView.findViewById(R.id.share_ibn);
        }
    }
}
