/*
 * Binds the R.layout.wifi_off_layout layout, a LinearLayout with a retry button, an icon and two
 * text views. inflate creates the tree and passes the root to bind. bind looks up retry_btn,
 * wifi_icon_iv, wifi_layout_desc and wifi_layout_label in that order. It builds the instance only
 * when all four are present and otherwise throws, naming the first missing one.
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

public final class WifiOffLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final ImageView wifiIconIv;

  @NonNull
  public final TextView wifiLayoutDesc;

  @NonNull
  public final TextView wifiLayoutLabel;

  private WifiOffLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button retryBtn,
      @NonNull ImageView wifiIconIv, @NonNull TextView wifiLayoutDesc,
      @NonNull TextView wifiLayoutLabel) {
    this.rootView = rootView;
    this.retryBtn = retryBtn;
    this.wifiIconIv = wifiIconIv;
    this.wifiLayoutDesc = wifiLayoutDesc;
    this.wifiLayoutLabel = wifiLayoutLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiOffLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiOffLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so the parent only supplies layout params; the explicit
    // addView below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.wifi_off_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiOffLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.retry_btn;
      Button retryBtn = rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.wifi_icon_iv;
      ImageView wifiIconIv = rootView.findViewById(id);
      if (wifiIconIv == null) {
        break missingId;
      }

      id = R.id.wifi_layout_desc;
      TextView wifiLayoutDesc = rootView.findViewById(id);
      if (wifiLayoutDesc == null) {
        break missingId;
      }

      id = R.id.wifi_layout_label;
      TextView wifiLayoutLabel = rootView.findViewById(id);
      if (wifiLayoutLabel == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other top view type fails with
      // ClassCastException.
      return new WifiOffLayoutBinding((LinearLayout) rootView, retryBtn, wifiIconIv,
          wifiLayoutDesc, wifiLayoutLabel);
    }
    // Only a break reaches here, with id holding the last assigned value, the absent view's; a
    // layout lacking only wifi_layout_label reports that one after the first three lookups
    // succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
