/*
 * Binds the layout_df_last_mile layout, a RelativeLayout root with a close button, an image view
 * and a text view. Callers get these either through inflate, which builds the tree and delegates
 * to bind, or through bind on a view they already hold. Either way, every field is set or the call
 * throws.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class LayoutDfLastMileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button lmCloseBtn;

  @NonNull
  public final ImageView probeIv;

  @NonNull
  public final TextView probeTv;

  private LayoutDfLastMileBinding(@NonNull RelativeLayout rootView, @NonNull Button lmCloseBtn,
      @NonNull ImageView probeIv, @NonNull TextView probeTv) {
    this.rootView = rootView;
    this.lmCloseBtn = lmCloseBtn;
    this.probeIv = probeIv;
    this.probeTv = probeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDfLastMileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDfLastMileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_df_last_mile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDfLastMileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The three lookups run in the order lm_close_btn, probe_iv, probe_tv. If the first two
    // resolve and probe_tv does not, id is R.id.probe_tv at the break and the message ends in
    // id/probe_tv.
    missingId: {
      id = R.id.lm_close_btn;
      Button lmCloseBtn = rootView.findViewById(id);
      if (lmCloseBtn == null) {
        break missingId;
      }

      id = R.id.probe_iv;
      ImageView probeIv = rootView.findViewById(id);
      if (probeIv == null) {
        break missingId;
      }

      id = R.id.probe_tv;
      TextView probeTv = rootView.findViewById(id);
      if (probeTv == null) {
        break missingId;
      }

      // All three references are non-null at this point, which matches the @NonNull fields. The
      // RelativeLayout cast is the last check, applied to the root.
      return new LayoutDfLastMileBinding((RelativeLayout) rootView, lmCloseBtn, probeIv, probeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
