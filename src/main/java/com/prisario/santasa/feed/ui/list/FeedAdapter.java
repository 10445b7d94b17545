/*
 * Binds a RealmResults list of feed posts to a RecyclerView. Each post appears as a card with the
 * author picture, name, relative time, image, text, like count and like, comment and share
 * buttons. Rows whose status equals FeedFragment.FEED_SENTINEL get a progress-bar row instead,
 * giving a loading footer inside the same results. Row, comment and like clicks go to the
 * OnFeedClickListener with the adapter position. Sharing is handled here, either as plain text or
 * by downloading the image with Picasso, caching it as a PNG and sending it through a FileProvider
 * URI.
 */
package com.prisario.santasa.feed.ui.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;
import com.prisario.santasa.feed.OnFeedClickListener;
import com.prisario.santasa.feed.database.FeedEntity;
import com.prisario.santasa.utilities.Utilities;
import com.github.marlonlom.utilities.timeago.TimeAgo;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.RealmResults;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the two values getItemViewType returns, and onCreateViewHolder builds a loading
     * holder for any value other than VIEW_TYPE_ITEM.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private Context context;
    /**
     * Rows are read by position on every bind and type lookup, so the adapter always reflects the
     * current contents of these results.
     */
    private RealmResults<FeedEntity> feedEntityRealmResults;
    private OnFeedClickListener onFeedClickListener;

    public FeedAdapter(Context context, RealmResults<FeedEntity> feedEntityRealmResults,
                       OnFeedClickListener onFeedClickListener) {
        this.context = context;
        this.feedEntityRealmResults = feedEntityRealmResults;
        this.onFeedClickListener = onFeedClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed, parent, false);
            return new FeedViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The holder's class, fixed by its view type, decides whether a post or the loading row is
        // bound.
        if (viewHolder instanceof FeedViewHolder) {
            populateItemRows((FeedViewHolder) viewHolder, position);
        } else if(viewHolder instanceof  LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) viewHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Null results are shown as an empty list.
        return feedEntityRealmResults != null ? feedEntityRealmResults.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row needs a non-null status, because equals is called on it to pick the sentinel
        // loading row.
        return feedEntityRealmResults.get(position).getStatus().equals(FeedFragment.FEED_SENTINEL) ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    private void populateItemRows(FeedViewHolder feedViewHolder, int position) {
        FeedEntity feedEntity = feedEntityRealmResults.get(position);

        // Listeners are reattached on each bind and read getAdapterPosition at click time, so a
        // recycled or moved row reports its current position rather than the bound one.
        feedViewHolder.itemView.setOnClickListener(v -> {
            onFeedClickListener.feedOnClick(v, feedViewHolder.getAdapterPosition());
        });

        if (!TextUtils.isEmpty(feedEntity.getPicture())) {
            Picasso.get().load(feedEntity.getPicture()).placeholder(context.getResources().getDrawable(R.drawable.avatar))
                .error(context.getResources().getDrawable(R.drawable.avatar)).into(feedViewHolder.profileImage);
        } else {
            feedViewHolder.profileImage.setImageResource(R.drawable.avatar);
        }

        String posterName = feedEntity.getFirstName() + " " + feedEntity.getLastName();
        feedViewHolder.posterName.setText(posterName);

        // A result of -1 is treated as no usable time and hides the label.
        long postTime = Utilities.convertFeedTimeToMillis(feedEntity.getCreateAt());

        if (postTime != -1) {
            feedViewHolder.postTimeTv.setVisibility(View.VISIBLE);
            // TimeAgo turns the millisecond timestamp into a relative phrase.
            feedViewHolder.postTimeTv.setText(TimeAgo.using(postTime));
        } else {
            feedViewHolder.postTimeTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(feedEntity.getImage())) {
            feedViewHolder.postIv.setVisibility(View.VISIBLE);
            Picasso.get().load(feedEntity.getImage()).placeholder(context.getResources().getDrawable(R.drawable.loading))
                .error(context.getResources().getDrawable(R.drawable.no_image_available)).into(feedViewHolder.postIv);
        } else {
            feedViewHolder.postIv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(feedEntity.getText())) {
            feedViewHolder.postTv.setVisibility(View.VISIBLE);
            feedViewHolder.postTv.setText(feedEntity.getText());
        } else {
            feedViewHolder.postTv.setVisibility(View.GONE);
        }

        // The count is kept as a string and must be numeric because Integer.valueOf parses it: "3"
        // shows "3 likes", while "0" or an empty value hides the label.
        if (!TextUtils.isEmpty(feedEntity.getLikeCount()) && Integer.valueOf(feedEntity.getLikeCount()) > 0) {
            feedViewHolder.likeTv.setVisibility(View.VISIBLE);
            String likeCount = feedEntity.getLikeCount() + " likes";
            feedViewHolder.likeTv.setText(likeCount);
        } else {
            feedViewHolder.likeTv.setVisibility(View.GONE);
        }

        feedViewHolder.commentIb.setOnClickListener(v -> {
            onFeedClickListener.feedOnClick(v, feedViewHolder.getAdapterPosition());
        });

        feedViewHolder.favoriteIb.setOnClickListener(v -> {
            onFeedClickListener.likeOnClick(v, feedViewHolder.getAdapterPosition());
        });

        // A status of "0" shows the outline heart, and any other value shows the filled red heart.
        if (feedEntity.getLikeStatus().equals("0")) {
            feedViewHolder.favoriteIb.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
        } else {
            feedViewHolder.favoriteIb.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_red_fill_24dp));
        }


        feedViewHolder.shareIb.setOnClickListener(v -> {
            // A post with an image shares the downloaded bitmap along with its text, and a post
            // without one shares only the text.
            if (!TextUtils.isEmpty(feedEntity.getImage())) {

                // The failure and prepare callbacks do nothing, so a failed download shares
                // nothing.
                Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        Timber.e("clicked bitmap");
                        shareImage(bitmap, feedEntity.getText());
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {}

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {}
                };

                // Picasso keeps its target only weakly; the button holds it until the image arrives.
                v.setTag(target);
                Picasso.get()
                        .load(feedEntity.getImage())
                        .into(target);
            } else {
                shareText(feedEntity.getText());
            }
        });

    }

    /**
     * The loading row needs no data, because its layout already shows the progress bar.
     */
    private void showLoadingView(LoadingViewHolder viewHolder, int position) {
    }

    /**
     * The bitmap is written to images/image.png in the cache directory, overwriting the previous
     * share, and is then offered through a content URI. PNG is lossless, so the quality value of
     * 100 does not change the output.
     */
    final void shareImage(Bitmap bitmap, String text) {
        File file = null;
        try {
            file = new File(context.getCacheDir(), "images");
            // mkdirs makes sure the folder exists, and its false result when the folder is already
            // there is ignored.
            file.mkdirs();
            file = new File(file+"/image.png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The path is rebuilt from the same folder and file name written above.
        File imagesDir = new File(context.getCacheDir(), "images");
        File imagePath = new File(imagesDir, "image.png");
        // getUriForFile needs a FileProvider registered under this authority whose paths cover the
        // cache images folder.
        Uri contentUri = FileProvider.getUriForFile(context, "com.prisario.santasa.provider", imagePath);
        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            shareIntent.setDataAndType(contentUri, context.getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.setType("image/png");
            // The chooser asks the user for a target app on every share.
            context.startActivity(Intent.createChooser(shareIntent, "Choose an app"));
        }
    }

    private void shareText(String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(shareIntent, "Choose an app"));
    }

    // progress bar class
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * The views are looked up once per inflated row, so binding does not repeat findViewById.
     */
    public static class FeedViewHolder extends RecyclerView.ViewHolder {

        public ImageButton favoriteIb;
        public ImageButton commentIb;
        public ImageButton shareIb;
        public CircleImageView profileImage;
        public TextView posterName;
        public TextView postTimeTv;
        public ImageView postIv;
        public TextView postTv;
        public TextView likeTv;

        public FeedViewHolder(View view) {
            super(view);

            //View Binding
            profileImage = view.findViewById(R.id.poster_pic);
            posterName = view.findViewById(R.id.poster_name_tv);
            postIv = view.findViewById(R.id.post_iv);
            postTv = view.findViewById(R.id.post_tv);
            favoriteIb = view.findViewById(R.id.favorite_ibtn);
            commentIb = view.findViewById(R.id.comment_ibtn);
            shareIb = view.findViewById(R.id.share_ibtn);
            likeTv = view.findViewById(R.id.like_tv);
            postTimeTv = view.findViewById(R.id.post_time_tv);
        }
    }
}
