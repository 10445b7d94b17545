/*
 * Binds R.layout.fragment_feed_detail, whose top element is a NestedScrollView, to fields for a
 * post image and text, a comment RecyclerView, a comment EditText, a comment Button and a
 * RelativeLayout. The inflate overloads build the tree and call bind. bind finds six ids in order
 * and returns a binding only when all are present; otherwise it throws an exception naming the
 * first absent id.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class FragmentFeedDetailBinding implements ViewBinding {
  /**
   * The scroll view root; bind casts the passed view to NestedScrollView only after the six child
   * lookups succeed.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout btnRl;

  @NonNull
  public final Button commentBtn;

  @NonNull
  public final EditText commentEt;

  /**
   * The binding only holds this reference; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView commentRv;

  @NonNull
  public final ImageView postIv;

  @NonNull
  public final TextView postTv;

  private FragmentFeedDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout btnRl, @NonNull Button commentBtn, @NonNull EditText commentEt,
      @NonNull RecyclerView commentRv, @NonNull ImageView postIv, @NonNull TextView postTv) {
    this.rootView = rootView;
    this.btnRl = btnRl;
    this.commentBtn = commentBtn;
    this.commentEt = commentEt;
    this.commentRv = commentRv;
    this.postIv = postIv;
    this.postTv = postTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this returns the layout root and can attach it to parent by
    // hand. A null parent with attachToParent set to true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_feed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id set.
    int id;
    // Example: if comment_et is missing, btn_rl and comment_btn have already been found,
    // comment_rv and the views after it are never looked up, and the message names comment_et.
    missingId: {
      id = R.id.btn_rl;
      RelativeLayout btnRl = rootView.findViewById(id);
      if (btnRl == null) {
        break missingId;
      }

      id = R.id.comment_btn;
      Button commentBtn = rootView.findViewById(id);
      if (commentBtn == null) {
        break missingId;
      }

      id = R.id.comment_et;
      EditText commentEt = rootView.findViewById(id);
      if (commentEt == null) {
        break missingId;
      }

      id = R.id.comment_rv;
      RecyclerView commentRv = rootView.findViewById(id);
      if (commentRv == null) {
        break missingId;
      }

      id = R.id.post_iv;
      ImageView postIv = rootView.findViewById(id);
      if (postIv == null) {
        break missingId;
      }

      id = R.id.post_tv;
      TextView postTv = rootView.findViewById(id);
      if (postTv == null) {
        break missingId;
      }

      // All six views are present here. The cast to NestedScrollView throws ClassCastException if
      // the layout's top element is another type.
      return new FragmentFeedDetailBinding((NestedScrollView) rootView, btnRl, commentBtn,
          commentEt, commentRv, postIv, postTv);
    }
    // Converts the first missing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
