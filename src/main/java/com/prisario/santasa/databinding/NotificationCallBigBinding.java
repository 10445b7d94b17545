/*
 * Binds the R.layout.notification_call_big layout to one text view and two buttons. inflate builds
 * the tree and hands the root to bind. bind looks up call_doc_name_tv, noti_accept_btn and
 * noti_decline_btn in that order and constructs the instance only when all three are found. The
 * first absent one ends the lookup and is named in a NullPointerException, and getRoot exposes the
 * root as a LinearLayout.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class NotificationCallBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callDocNameTv;

  @NonNull
  public final Button notiAcceptBtn;

  @NonNull
  public final Button notiDeclineBtn;

  private NotificationCallBigBinding(@NonNull LinearLayout rootView,
      @NonNull TextView callDocNameTv, @NonNull Button notiAcceptBtn,
      @NonNull Button notiDeclineBtn) {
    this.rootView = rootView;
    this.callDocNameTv = callDocNameTv;
    this.notiAcceptBtn = notiAcceptBtn;
    this.notiDeclineBtn = notiDeclineBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCallBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCallBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given, so the parent only shapes layout
    // params. Attaching happens through addView only when requested, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.notification_call_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCallBigBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Ids are checked in field order; if both buttons are absent, only noti_accept_btn is named.
    missingId: {
      id = R.id.call_doc_name_tv;
      TextView callDocNameTv = rootView.findViewById(id);
      if (callDocNameTv == null) {
        break missingId;
      }

      id = R.id.noti_accept_btn;
      Button notiAcceptBtn = rootView.findViewById(id);
      if (notiAcceptBtn == null) {
        break missingId;
      }

      id = R.id.noti_decline_btn;
      Button notiDeclineBtn = rootView.findViewById(id);
      if (notiDeclineBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose top view is another type fails
      // with ClassCastException.
      return new NotificationCallBigBinding((LinearLayout) rootView, callDocNameTv, notiAcceptBtn,
          notiDeclineBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
