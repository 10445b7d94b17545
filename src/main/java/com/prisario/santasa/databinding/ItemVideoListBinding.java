/*
 * Binds the item_video_list layout: a LinearLayout holding a circular image, title and description
 * texts, a description container, a share image button and a thumbnail image view. inflate creates
 * the tree, and bind checks the six ids in a fixed order, storing each view it finds in a final
 * field. A missing id stops the search, and its resource name becomes the text of a
 * NullPointerException, so a partly filled binding is never returned.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView callerIv;

  @NonNull
  public final LinearLayout descContainer;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageButton shareIbn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView youtubeThumb;

  private ItemVideoListBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView callerIv,
      @NonNull LinearLayout descContainer, @NonNull TextView descTv,
      @NonNull ImageButton shareIbn, @NonNull TextView titleTv, @NonNull ImageView youtubeThumb) {
    this.rootView = rootView;
    this.callerIv = callerIv;
    this.descContainer = descContainer;
    this.descTv = descTv;
    this.shareIbn = shareIbn;
    this.titleTv = titleTv;
    this.youtubeThumb = youtubeThumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Whether the row is attached is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.item_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Order matters only for the error message. With share_ibn and youtube_thumb both missing, the
    // search stops at share_ibn, and that is the name the exception carries.
    missingId: {
      id = R.id.caller_iv;
      CircleImageView callerIv = rootView.findViewById(id);
      if (callerIv == null) {
        break missingId;
      }

      id = R.id.desc_container;
      LinearLayout descContainer = rootView.findViewById(id);
      if (descContainer == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.share_ibn;
      ImageButton shareIbn = rootView.findViewById(id);
      if (shareIbn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.youtube_thumb;
      ImageView youtubeThumb = rootView.findViewById(id);
      if (youtubeThumb == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six children were found, so a wrong root
      // type shows up as a ClassCastException rather than the missing-view message.
      return new ItemVideoListBinding((LinearLayout) rootView, callerIv, descContainer, descTv,
          shareIbn, titleTv, youtubeThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
