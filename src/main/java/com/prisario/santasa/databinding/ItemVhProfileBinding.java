/*
 * Binds the item_vh_profile layout: a LinearLayout root holding a circular image, title, subtitle
 * and description texts, and phone and email buttons with their image views. Each inflate overload
 * passes the inflated tree to bind. bind resolves the eight child views by id, in alphabetical
 * order of their id names, and throws at the first one it cannot find. The binding keeps these
 * references in final fields, so they stay fixed for its whole life.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemVhProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library. The view found under
   * caller_iv must be of that type, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView callerIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final Button emailBtn;

  @NonNull
  public final ImageView emailIv;

  @NonNull
  public final Button phoneBtn;

  @NonNull
  public final ImageView phoneIv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  private ItemVhProfileBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView callerIv, @NonNull TextView descTv, @NonNull Button emailBtn,
      @NonNull ImageView emailIv, @NonNull Button phoneBtn, @NonNull ImageView phoneIv,
      @NonNull TextView subTitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.callerIv = callerIv;
    this.descTv = descTv;
    this.emailBtn = emailBtn;
    this.emailIv = emailIv;
    this.phoneBtn = phoneBtn;
    this.phoneIv = phoneIv;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVhProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVhProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This follows the same inflate-then-optionally-add pattern as the other bindings:
    // attachToParent only decides whether addView runs, not how the inflater is called.
    View root = inflater.inflate(R.layout.item_vh_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVhProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // With eight lookups, the reported id tells which one failed. For example, if only email_iv is
    // missing, the first three lookups succeed, id is R.id.email_iv when the block is left, and
    // the message names it.
    missingId: {
      id = R.id.caller_iv;
      CircleImageView callerIv = rootView.findViewById(id);
      if (callerIv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.email_btn;
      Button emailBtn = rootView.findViewById(id);
      if (emailBtn == null) {
        break missingId;
      }

      id = R.id.email_iv;
      ImageView emailIv = rootView.findViewById(id);
      if (emailIv == null) {
        break missingId;
      }

      id = R.id.phone_btn;
      Button phoneBtn = rootView.findViewById(id);
      if (phoneBtn == null) {
        break missingId;
      }

      id = R.id.phone_iv;
      ImageView phoneIv = rootView.findViewById(id);
      if (phoneIv == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = rootView.findViewById(id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemVhProfileBinding((LinearLayout) rootView, callerIv, descTv, emailBtn,
          emailIv, phoneBtn, phoneIv, subTitleTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
