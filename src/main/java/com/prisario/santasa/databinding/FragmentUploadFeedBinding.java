/*
 * Binds the feed upload layout, rooted in a RelativeLayout, to a button, an edit text, an image
 * button, an image view and an inner RelativeLayout. inflate builds R.layout.fragment_upload_feed
 * and forwards the root to bind, and bind may also be called directly on an inflated view. bind
 * finds the five children in field order and returns an instance only when all are present.
 * Otherwise it stops at the first absent one and throws a NullPointerException with that view's
 * resource name.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class FragmentUploadFeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button feedUploadBtn;

  @NonNull
  public final EditText feedUploadEt;

  @NonNull
  public final ImageButton feedUploadIbn;

  @NonNull
  public final ImageView feedUploadIv;

  /**
   * Looked up by id like the other children, unlike rootView, which is the view passed to bind.
   */
  @NonNull
  public final RelativeLayout uploadRl;

  private FragmentUploadFeedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button feedUploadBtn, @NonNull EditText feedUploadEt,
      @NonNull ImageButton feedUploadIbn, @NonNull ImageView feedUploadIv,
      @NonNull RelativeLayout uploadRl) {
    this.rootView = rootView;
    this.feedUploadBtn = feedUploadBtn;
    this.feedUploadEt = feedUploadEt;
    this.feedUploadIbn = feedUploadIbn;
    this.feedUploadIv = feedUploadIv;
    this.uploadRl = uploadRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the root itself, which bind needs;
    // parent just supplies layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_upload_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so the id of a failed lookup survives the break
      // into the error path.
      id = R.id.feed_upload_btn;
      Button feedUploadBtn = rootView.findViewById(id);
      if (feedUploadBtn == null) {
        break missingId;
      }

      id = R.id.feed_upload_et;
      EditText feedUploadEt = rootView.findViewById(id);
      if (feedUploadEt == null) {
        break missingId;
      }

      id = R.id.feed_upload_ibn;
      ImageButton feedUploadIbn = rootView.findViewById(id);
      if (feedUploadIbn == null) {
        break missingId;
      }

      id = R.id.feed_upload_iv;
      ImageView feedUploadIv = rootView.findViewById(id);
      if (feedUploadIv == null) {
        break missingId;
      }

      id = R.id.upload_rl;
      RelativeLayout uploadRl = rootView.findViewById(id);
      if (uploadRl == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the cast needs a RelativeLayout root
      // or throws ClassCastException.
      return new FragmentUploadFeedBinding((RelativeLayout) rootView, feedUploadBtn, feedUploadEt,
          feedUploadIbn, feedUploadIv, uploadRl);
    }
    // With feed_upload_btn and feed_upload_et found but feed_upload_ibn missing, the message names
    // feed_upload_ibn and the remaining two views are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
