/*
 * Holds typed references to the eleven child views of the item_feed layout and to its
 * RelativeLayout root, so callers read fields instead of repeating findViewById. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up every required ID in a fixed
 * order and builds an instance only when all of them are present. A missing child stops the lookup
 * with a NullPointerException that names the first absent ID, and every field is final once the
 * instance is built.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemFeedBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final ImageButton commentIbtn;

  @NonNull
  public final ImageButton favoriteIbtn;

  @NonNull
  public final TextView likeTv;

  @NonNull
  public final ImageView postIv;

  @NonNull
  public final TextView postTimeTv;

  @NonNull
  public final TextView postTv;

  @NonNull
  public final TextView posterNameTv;

  @NonNull
  public final CircleImageView posterPic;

  @NonNull
  public final ImageButton shareIbtn;

  @NonNull
  public final LinearLayout userInfoLl;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ItemFeedBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnLl,
      @NonNull ImageButton commentIbtn, @NonNull ImageButton favoriteIbtn,
      @NonNull TextView likeTv, @NonNull ImageView postIv, @NonNull TextView postTimeTv,
      @NonNull TextView postTv, @NonNull TextView posterNameTv,
      @NonNull CircleImageView posterPic, @NonNull ImageButton shareIbtn,
      @NonNull LinearLayout userInfoLl) {
    this.rootView = rootView;
    this.btnLl = btnLl;
    this.commentIbtn = commentIbtn;
    this.favoriteIbtn = favoriteIbtn;
    this.likeTv = likeTv;
    this.postIv = postIv;
    this.postTimeTv = postTimeTv;
    this.postTv = postTv;
    this.posterNameTv = posterNameTv;
    this.posterPic = posterPic;
    this.shareIbtn = shareIbtn;
    this.userInfoLl = userInfoLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return parent instead
    // of the item root; the parent only supplies layout params, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.item_feed, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID just looked up, and breaking out of this labeled block skips the
    // return and falls through to the throw with that ID. For example, if btn_ll is found but
    // comment_ibtn is not, id is R.id.comment_ibtn when the break fires, so the message names that
    // view and the later IDs are never checked.
    missingId: {
      id = R.id.btn_ll;
      LinearLayout btnLl = rootView.findViewById(id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.comment_ibtn;
      ImageButton commentIbtn = rootView.findViewById(id);
      if (commentIbtn == null) {
        break missingId;
      }

      id = R.id.favorite_ibtn;
      ImageButton favoriteIbtn = rootView.findViewById(id);
      if (favoriteIbtn == null) {
        break missingId;
      }

      id = R.id.like_tv;
      TextView likeTv = rootView.findViewById(id);
      if (likeTv == null) {
        break missingId;
      }

      id = R.id.post_iv;
      ImageView postIv = rootView.findViewById(id);
      if (postIv == null) {
        break missingId;
      }

      id = R.id.post_time_tv;
      TextView postTimeTv = rootView.findViewById(id);
      if (postTimeTv == null) {
        break missingId;
      }

      id = R.id.post_tv;
      TextView postTv = rootView.findViewById(id);
      if (postTv == null) {
        break missingId;
      }

      id = R.id.poster_name_tv;
      TextView posterNameTv = rootView.findViewById(id);
      if (posterNameTv == null) {
        break missingId;
      }

      id = R.id.poster_pic;
      CircleImageView posterPic = rootView.findViewById(id);
      if (posterPic == null) {
        break missingId;
      }

      id = R.id.share_ibtn;
      ImageButton shareIbtn = rootView.findViewById(id);
      if (shareIbtn == null) {
        break missingId;
      }

      id = R.id.user_info_ll;
      LinearLayout userInfoLl = rootView.findViewById(id);
      if (userInfoLl == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // passed view is not a RelativeLayout.
      return new ItemFeedBinding((RelativeLayout) rootView, btnLl, commentIbtn, favoriteIbtn,
          likeTv, postIv, postTimeTv, postTv, posterNameTv, posterPic, shareIbtn, userInfoLl);
    }
    // getResourceName turns the numeric ID into its full resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
