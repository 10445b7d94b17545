/*
 * Gives typed access to the item_comment layout: a LinearLayout with a circular avatar and a
 * comment TextView. inflate passes the new root to bind, which resolves both children by ID and
 * builds the holder only if both exist; otherwise it throws naming the first ID it could not find.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library; if the view with this ID
   * is of another class, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView callerIv;

  @NonNull
  public final TextView commentTv;

  private ItemCommentBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView callerIv,
      @NonNull TextView commentTv) {
    this.rootView = rootView;
    this.callerIv = callerIv;
    this.commentTv = commentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // caller_iv is checked first, so a missing avatar is reported even when comment_tv is also
      // absent.
      CircleImageView callerIv = rootView.findViewById(R.id.caller_iv);
      if (callerIv == null) {
        id = R.id.caller_iv;
        break missingId;
      }
      TextView commentTv = rootView.findViewById(R.id.comment_tv);
      if (commentTv == null) {
        id = R.id.comment_tv;
        break missingId;
      }
      return new ItemCommentBinding((LinearLayout) rootView, callerIv, commentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
