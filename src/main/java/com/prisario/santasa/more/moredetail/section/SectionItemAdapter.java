/*
 * Fills a RecyclerView with the items of one section, and every row uses the same layout, chosen
 * by the section type string. getItemViewType maps that string to a view-type constant,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it through one
 * populate method per type. Gallery and download taps go back to the host through
 * OnSectionItemClickAdapterInterface. YouTube, press and profile rows start intents themselves:
 * the player, a share chooser, the browser, the dialer or an email app. Any unrecognised type
 * falls back to a plain text row that shows the item URL.
 */
package com.prisario.santasa.more.moredetail.section;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;
import com.prisario.santasa.more.model.SectionDataItem;
import com.prisario.santasa.more.moredetail.MoreDetailActivity;
import com.prisario.santasa.more.moredetail.OnSectionItemClickAdapterInterface;
import com.prisario.santasa.more.moredetail.section.vh.AboutViewHolder;
import com.prisario.santasa.more.moredetail.section.vh.DefaultViewHolder;
import com.prisario.santasa.more.moredetail.section.vh.DownloadViewHolder;
import com.prisario.santasa.more.moredetail.section.vh.GalleryViewHolder;
import com.prisario.santasa.more.moredetail.section.vh.PressViewHolder;
import com.prisario.santasa.more.moredetail.section.vh.ProfileViewHolder;
import com.prisario.santasa.more.moredetail.section.vh.TestimonialViewHolder;
import com.prisario.santasa.more.moredetail.section.vh.YouTubeViewHolder;
import com.prisario.santasa.utilities.Utilities;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.squareup.picasso.Picasso;

import java.util.List;

import timber.log.Timber;

public class SectionItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * May be null, in which case the adapter shows no rows.
   */
  private List<SectionDataItem> sectionDataItemList;
  /**
   * Must not be null, because getItemViewType switches on it and a String switch on null throws
   * NullPointerException.
   */
  private String type;
  private OnSectionItemClickAdapterInterface onSectionItemClickAdapterInterface;

  /**
   * These view-type constants must stay distinct, because RecyclerView pools holders by them; -1
   * marks the fallback text row.
   */
  public final static int VIEW_TYPE_DEFAULT = -1;
  public final static int VIEW_TYPE_GALLERY = 0;
  public final static int VIEW_TYPE_YOUTUBE = 1;
  public final static int VIEW_TYPE_PRESS = 2;
  public final static int VIEW_TYPE_DOWNLOAD = 3;
  public final static int VIEW_TYPE_TESTIMONIALS = 4;
  public final static int VIEW_TYPE_PROFILE = 5;
  public final static int VIEW_TYPE_ABOUT = 6;

  /**
   * Matching is exact and case-sensitive, so "Gallery" would get the default row; note that the
   * testimonial key is singular.
   */
  public final static String GALLERY = "gallery";
  public final static String YOUTUBE = "youtube";
  public final static String PRESS = "press";
  public final static String DOWNLOAD = "download";
  public final static String TESTIMONIALS = "testimonial";
  public final static String PROFILE = "profile";
  public final static String ABOUT = "about";

  public SectionItemAdapter(List<SectionDataItem> sectionDataItemList, String type,
                            OnSectionItemClickAdapterInterface onSectionItemClickAdapterInterface) {

    this.sectionDataItemList = sectionDataItemList;
    this.type = type;
    this.onSectionItemClickAdapterInterface = onSectionItemClickAdapterInterface;
  }

  @Override
  public int getItemViewType(int position) {
    // The position is ignored, so every row in one adapter gets the same view type.
    switch (type) {
      case GALLERY:
        return VIEW_TYPE_GALLERY;
      case YOUTUBE:
        return VIEW_TYPE_YOUTUBE;
      case PRESS:
        return VIEW_TYPE_PRESS;
      case TESTIMONIALS:
        return VIEW_TYPE_TESTIMONIALS;
      case DOWNLOAD:
        return VIEW_TYPE_DOWNLOAD;
      case PROFILE:
        return VIEW_TYPE_PROFILE;
      case ABOUT:
        return VIEW_TYPE_ABOUT;
      default:
        return VIEW_TYPE_DEFAULT;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    switch (viewType) {

      case VIEW_TYPE_GALLERY:
        return new GalleryViewHolder(layoutInflater.inflate(R.layout.item_vh_gallery, parent, false));
      case VIEW_TYPE_YOUTUBE:
        return new YouTubeViewHolder(layoutInflater.inflate(R.layout.item_video_list, parent, false));
      case VIEW_TYPE_PRESS:
        return new PressViewHolder(layoutInflater.inflate(R.layout.item_vh_press, parent, false));
      case VIEW_TYPE_DOWNLOAD:
        return new DownloadViewHolder(layoutInflater.inflate(R.layout.item_vh_download, parent, false));
      case VIEW_TYPE_TESTIMONIALS:
        return new TestimonialViewHolder(layoutInflater.inflate(R.layout.item_vh_testimonial, parent, false));
      case VIEW_TYPE_PROFILE:
        return new ProfileViewHolder(layoutInflater.inflate(R.layout.item_vh_profile, parent, false));
        case VIEW_TYPE_ABOUT:
        return new AboutViewHolder(layoutInflater.inflate(R.layout.item_vh_about, parent, false));
      default:
        return new DefaultViewHolder(layoutInflater.inflate(R.layout.item_vh_default, parent, false));

    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    SectionDataItem sectionDataItem = sectionDataItemList.get(position);
    // The holder's view type is the value getItemViewType returned for it, which keeps each cast
    // below matched to the holder class inflated for it.
    switch (holder.getItemViewType()) {
      case VIEW_TYPE_GALLERY:
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
        // A null or empty URL shows the broken-image icon directly instead of starting a Picasso
        // load.
        if (!TextUtils.isEmpty(sectionDataItemList.get(position).getUrl())) {
          Picasso.get().load(sectionDataItemList.get(position).getUrl())
              .placeholder(galleryViewHolder.getGalleryIv().getResources().getDrawable(R.drawable.ic_image_black_24dp))
              .error(galleryViewHolder.getGalleryIv().getResources().getDrawable(R.drawable.ic_broken_image_black_24dp))
              .into(galleryViewHolder.getGalleryIv());
        } else {
          galleryViewHolder.getGalleryIv().setImageResource(R.drawable.ic_broken_image_black_24dp);
        }
        // Taps report the item and the GALLERY tag to the host, which decides what to show.
        galleryViewHolder.itemView.setOnClickListener(view ->
            onSectionItemClickAdapterInterface.onSectionItemClickedAdapter(sectionDataItemList.get(position), GALLERY));

        break;
      case VIEW_TYPE_YOUTUBE:
        populateYouTubeItem((YouTubeViewHolder) holder, sectionDataItem);
        break;
      case VIEW_TYPE_PRESS:
        populatePressItem((PressViewHolder) holder, sectionDataItem);
        break;
      case VIEW_TYPE_DOWNLOAD:
        populateDownloads((DownloadViewHolder) holder, sectionDataItem);
        break;
      case VIEW_TYPE_TESTIMONIALS:
        populateTestimonial((TestimonialViewHolder) holder, sectionDataItem);
        break;
      case VIEW_TYPE_PROFILE:
        populateProfile((ProfileViewHolder) holder, sectionDataItem);
        break;
      case VIEW_TYPE_ABOUT:
        populateAbout((AboutViewHolder) holder, sectionDataItem);
        break;
      default:
        DefaultViewHolder defaultViewHolder = (DefaultViewHolder) holder;
        // Fallback rows only display the raw URL as text.
        defaultViewHolder.getSimpleTextView().setText(sectionDataItemList.get(position).getUrl());
    }
  }


  @Override
  public int getItemCount() {
    return sectionDataItemList != null ? sectionDataItemList.size() : 0;
  }

  private void populateYouTubeItem(YouTubeViewHolder holder, SectionDataItem sectionDataItem) {

    holder.getTitle().setText(sectionDataItem.getTitle());

    Timber.e("youtube id %s", Utilities.extractVideoId(sectionDataItem.getUrl()));
    // A thumbnail is fetched only when a video id can be extracted; otherwise the avatar drawable
    // is shown. While the image loads, the loading drawable is shown, and on error,
    // no_image_available.
    if (!TextUtils.isEmpty(Utilities.extractVideoId(sectionDataItem.getUrl()))){

    Picasso.get()
        .load(Utilities.youTubeImage(
                Utilities.extractVideoId(sectionDataItem.getUrl())))
        .placeholder(
            holder.itemView.getContext().getResources().getDrawable(R.drawable.loading))
        .error(
            holder.itemView.getContext().getResources().getDrawable(R.drawable.no_image_available))
        .into(holder.getYouTubeThumbnailView());
    }else{
      holder.getYouTubeThumbnailView().setImageResource(R.drawable.avatar);
    }
    // Tapping the thumbnail plays the video, and the share button sends the item URL as plain
    // text.
    holder.youTubeThumbnailView.setOnClickListener(view -> startVideoIntent(holder, sectionDataItem));
    holder.shareButton.setOnClickListener(view -> shareVideoIntent(holder, sectionDataItem));
  }

  private void startVideoIntent(YouTubeViewHolder holder, SectionDataItem sectionDataItem) {
    // The context must be a MoreDetailActivity, or this cast throws ClassCastException. Playback
    // starts at 0 ms with autoplay on and lightbox mode off.
    Intent intent = YouTubeStandalonePlayer.createVideoIntent((MoreDetailActivity)
            holder.itemView.getContext(), "YOUR_YOUTUBE_API_KEY", Utilities.extractVideoId(sectionDataItem.getUrl()), 0, true, false);
    holder.itemView.getContext().startActivity(intent);
  }

  private void shareVideoIntent(YouTubeViewHolder holder, SectionDataItem sectionDataItem) {
    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.putExtra(Intent.EXTRA_TEXT, sectionDataItem.getUrl());
    sendIntent.setType("text/plain");
    // The chooser makes the user pick an app each time and titles the dialog with the share
    // string.
    holder.itemView.getContext().startActivity(Intent.createChooser(sendIntent,
            holder.itemView.getContext().getResources().getString(R.string.share)));
  }


  private void populatePressItem(PressViewHolder holder, SectionDataItem sectionDataItem) {
    holder.getTitleTv().setText(sectionDataItem.getTitle());
    // The description is passed through Utilities.formatHtml, so it may contain markup.
    holder.getDescTv().setText(Utilities.formatHtml(sectionDataItem.getDescription()));
    holder.itemView.setOnClickListener(view -> openWebPage(holder, sectionDataItem.getUrl()));
  }

  private void openWebPage(PressViewHolder holder, String url) {
    Uri webpage = Uri.parse(url);
    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
    // The resolveActivity check avoids ActivityNotFoundException; with no browser installed, the
    // tap does nothing.
    if (intent.resolveActivity(holder.itemView.getContext().getPackageManager()) != null) {
      holder.itemView.getContext().startActivity(intent);
    }
  }

  private void populateTestimonial(TestimonialViewHolder holder, SectionDataItem sectionDataItem) {

    // The avatar drawable covers all three cases: loading, load error and a missing URL.
    if (!TextUtils.isEmpty(sectionDataItem.getUrl())) {
      Picasso.get()
          .load(sectionDataItem.getUrl())
          .placeholder(holder.getProfileIv().getResources().getDrawable(R.drawable.avatar))
          .error(holder.getProfileIv().getResources().getDrawable(R.drawable.avatar))
          .noFade()
          .into(holder.getProfileIv());
    }else {
      holder.getProfileIv().setImageResource(R.drawable.avatar);
    }

    // Testimonial rows fill empty fields with placeholder strings, whereas profile and about rows
    // hide empty fields.
    if (!TextUtils.isEmpty(sectionDataItem.getTitle())) {
      holder.getAuthorTv().setText(sectionDataItem.getTitle());
    }else {
      holder.getAuthorTv().setText(holder.getAuthorTv().getResources().getString(R.string.placeholder_test_author));
    }

    if (!TextUtils.isEmpty(sectionDataItem.getDescription())) {
      holder.getTestTv().setText(sectionDataItem.getDescription());
    }else {
      holder.getTestTv().setText(holder.getTestTv().getResources().getString(R.string.placeholder_test));
    }

  }

  /**
   * Tapping a download row hands its url to the host, which stores the file through
   * DownloadFileWorker.
   */
  private void populateDownloads(DownloadViewHolder holder, SectionDataItem sectionDataItem) {

    holder.getDownloadTv().setText(sectionDataItem.getTitle());
    // The URL goes to the host unchanged; this adapter does not start the download.
    holder.itemView.setOnClickListener(view -> {
      onSectionItemClickAdapterInterface.onDownloadItemClicked(sectionDataItem.getUrl());
    });
  }

  /**
   * Shows an image from the item URL, three optional text fields and two contact buttons.
   */
  private void populateProfile(ProfileViewHolder holder, SectionDataItem sectionDataItem) {

    if (!TextUtils.isEmpty(sectionDataItem.getUrl())) {
      Picasso.get()
          .load(sectionDataItem.getUrl())
          .placeholder(holder.getProfileImageIv().getResources().getDrawable(R.drawable.avatar))
          .error(holder.getProfileImageIv().getResources().getDrawable(R.drawable.avatar))
          .noFade()
          .into(holder.getProfileImageIv());
    }else {
      holder.getProfileImageIv().setImageResource(R.drawable.avatar);
    }

    if (!TextUtils.isEmpty(sectionDataItem.getTitle())) {
      holder.getTitleTv().setVisibility(View.VISIBLE);
      holder.getTitleTv().setText(sectionDataItem.getTitle());
    }else {
      // Empty fields are hidden with GONE instead of being left blank, and shown again when a
      // reused row's next item fills them.
      holder.getTitleTv().setVisibility(View.GONE);
    }

    if (!TextUtils.isEmpty(sectionDataItem.getSubTitle())) {
      holder.getSubTitleTv().setVisibility(View.VISIBLE);
      holder.getSubTitleTv().setText(sectionDataItem.getSubTitle());
    }else {
      holder.getSubTitleTv().setVisibility(View.GONE);
    }

    if (!TextUtils.isEmpty(sectionDataItem.getDescription())) {
      holder.getDescTv().setVisibility(View.VISIBLE);
      holder.getDescTv().setText(Utilities.formatHtml(sectionDataItem.getDescription()));
    }else {
      holder.getDescTv().setVisibility(View.GONE);
    }

    // The phone button dials extra2 and the email button writes to extra1. Both listeners are set
    // on every bind, so a reused row never keeps the previous item's handlers.
    holder.getPhoneBtn().setOnClickListener(
        view -> callPhone(sectionDataItem.getExtra2(), view.getContext()));

    holder.getEmailBtn().setOnClickListener(
        view -> sendEmail(sectionDataItem.getExtra1(), view.getContext()));
  }

  /**
   * Uses the same hide-when-empty rule as the profile row, with no image or buttons.
   */
  private void populateAbout(AboutViewHolder holder, SectionDataItem sectionDataItem) {

    if (!TextUtils.isEmpty(sectionDataItem.getTitle())) {
      holder.getTitleTv().setVisibility(View.VISIBLE);
      holder.getTitleTv().setText(sectionDataItem.getTitle());
    }else {
      holder.getTitleTv().setVisibility(View.GONE);
    }

    if (!TextUtils.isEmpty(sectionDataItem.getSubTitle())) {
      holder.getSubTitleTv().setVisibility(View.VISIBLE);
      holder.getSubTitleTv().setText(sectionDataItem.getSubTitle());
    }else {
      holder.getSubTitleTv().setVisibility(View.GONE);
    }

    if (!TextUtils.isEmpty(sectionDataItem.getDescription())) {
      holder.getDescTv().setVisibility(View.VISIBLE);
      holder.getDescTv().setText(Utilities.formatHtml(sectionDataItem.getDescription()));
    }else {
      holder.getDescTv().setVisibility(View.GONE);
    }
  }

  private void callPhone(String phoneNumber, Context context) {
    Intent intent = new Intent(Intent.ACTION_DIAL);
    // The number goes in as-is after "tel:". ACTION_DIAL only pre-fills the dialer, so no call
    // permission is needed.
    intent.setData(Uri.parse("tel:" + phoneNumber));
    // With no dialer app available, for example on a tablet without telephony, the tap does
    // nothing.
    if (intent.resolveActivity(context.getPackageManager()) != null) {
      context.startActivity(intent);
    }
  }

  private void sendEmail(String emailTo, Context context) {
    Intent intent = new Intent(Intent.ACTION_SENDTO);
    intent.setData(Uri.parse("mailto:")); // only email apps should handle this

    // EXTRA_EMAIL takes an array, even for a single recipient.
    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailTo});
    intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.email_subject));

    // With no email app installed, the tap does nothing instead of throwing.
    if (intent.resolveActivity(context.getPackageManager()) != null) {
      context.startActivity(intent);
    }

  }
}
