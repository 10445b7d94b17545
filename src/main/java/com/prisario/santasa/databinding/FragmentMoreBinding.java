/*
 * Binds the more screen layout: a contact button, a content row, three image buttons, a recycler
 * list, a swipe-refresh container and an included layout, all under a RelativeLayout root. inflate
 * builds the tree from R.layout.fragment_more and passes it to bind. bind checks each id in turn
 * and stops at the first missing one. The included view is not kept as a plain View but wrapped by
 * WifiOffLayoutBinding.bind, so callers reach its inner views through wifiErrLayout.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button contactDetailsBtn;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final ImageButton fbBtn;

  @NonNull
  public final RecyclerView moreRv;

  @NonNull
  public final SwipeRefreshLayout moreStr;

  @NonNull
  public final ImageButton pinBtn;

  @NonNull
  public final ImageButton twBtn;

  /**
   * Holds a nested binding for the included layout rather than its root view; the view itself is
   * only looked up inside bind.
   */
  @NonNull
  public final WifiOffLayoutBinding wifiErrLayout;

  private FragmentMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull Button contactDetailsBtn, @NonNull LinearLayout contentLl,
      @NonNull ImageButton fbBtn, @NonNull RecyclerView moreRv,
      @NonNull SwipeRefreshLayout moreStr, @NonNull ImageButton pinBtn,
      @NonNull ImageButton twBtn, @NonNull WifiOffLayoutBinding wifiErrLayout) {
    this.rootView = rootView;
    this.contactDetailsBtn = contactDetailsBtn;
    this.contentLl = contentLl;
    this.fbBtn = fbBtn;
    this.moreRv = moreRv;
    this.moreStr = moreStr;
    this.pinBtn = pinBtn;
    this.twBtn = twBtn;
    this.wifiErrLayout = wifiErrLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; the view is attached below when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // For example, if every view up to more_rv is present but more_str is not, id holds
      // more_str's id when control leaves the block.
      id = R.id.contact_details_btn;
      Button contactDetailsBtn = rootView.findViewById(id);
      if (contactDetailsBtn == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.fb_btn;
      ImageButton fbBtn = rootView.findViewById(id);
      if (fbBtn == null) {
        break missingId;
      }

      id = R.id.more_rv;
      RecyclerView moreRv = rootView.findViewById(id);
      if (moreRv == null) {
        break missingId;
      }

      id = R.id.more_str;
      SwipeRefreshLayout moreStr = rootView.findViewById(id);
      if (moreStr == null) {
        break missingId;
      }

      id = R.id.pin_btn;
      ImageButton pinBtn = rootView.findViewById(id);
      if (pinBtn == null) {
        break missingId;
      }

      id = R.id.tw_btn;
      ImageButton twBtn = rootView.findViewById(id);
      if (twBtn == null) {
        break missingId;
      }

      id = R.id.wifi_err_layout;
      // Looked up as a plain View because only its presence is checked here; its own views are
      // bound in the next step.
      View wifiErrLayout = rootView.findViewById(id);
      if (wifiErrLayout == null) {
        break missingId;
      }
      // Runs only after the wifi_err_layout view is confirmed present, so bind receives a non-null
      // view.
      WifiOffLayoutBinding binding_wifiErrLayout = WifiOffLayoutBinding.bind(wifiErrLayout);

      return new FragmentMoreBinding((RelativeLayout) rootView, contactDetailsBtn, contentLl,
          fbBtn, moreRv, moreStr, pinBtn, twBtn, binding_wifiErrLayout);
    }
    // The message carries the resource name of the first missing id, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
