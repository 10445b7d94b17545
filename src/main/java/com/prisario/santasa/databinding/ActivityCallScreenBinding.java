/*
 * Binds the call screen layout to typed fields. Its RelativeLayout root holds accept and decline
 * image buttons, an app name text, a circular caller image and a caller name text. inflate builds
 * the tree from R.layout.activity_call_screen, and bind looks up the five children in a fixed
 * order, throwing on the first one missing.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityCallScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton acceptBtn;

  @NonNull
  public final TextView appNameTv;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, so the layout must declare that class
   * for this ID. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView callerIv;

  @NonNull
  public final TextView callerNameTv;

  @NonNull
  public final ImageButton declineBtn;

  private ActivityCallScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton acceptBtn, @NonNull TextView appNameTv, @NonNull CircleImageView callerIv,
      @NonNull TextView callerNameTv, @NonNull ImageButton declineBtn) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.appNameTv = appNameTv;
    this.callerIv = callerIv;
    this.callerNameTv = callerNameTv;
    this.declineBtn = declineBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with the parent's layout params but not attached. It is added below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_call_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallScreenBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run accept_btn, app_name_tv, caller_iv, caller_name_tv, decline_btn in that order.
      // If caller_iv and decline_btn are both absent, only caller_iv is reported, because the
      // first failure ends the search.
      id = R.id.accept_btn;
      ImageButton acceptBtn = rootView.findViewById(R.id.accept_btn);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.app_name_tv;
      TextView appNameTv = rootView.findViewById(R.id.app_name_tv);
      if (appNameTv == null) {
        break missingId;
      }

      id = R.id.caller_iv;
      CircleImageView callerIv = rootView.findViewById(R.id.caller_iv);
      if (callerIv == null) {
        break missingId;
      }

      id = R.id.caller_name_tv;
      TextView callerNameTv = rootView.findViewById(R.id.caller_name_tv);
      if (callerNameTv == null) {
        break missingId;
      }

      id = R.id.decline_btn;
      ImageButton declineBtn = rootView.findViewById(R.id.decline_btn);
      if (declineBtn == null) {
        break missingId;
      }

      return new ActivityCallScreenBinding((RelativeLayout) rootView, acceptBtn, appNameTv, callerIv,
          callerNameTv, declineBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
