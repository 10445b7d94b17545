/*
 * Binds the purchased-items layout, whose root is a SwipeRefreshLayout, to typed fields: a list,
 * the root itself under a second name, and a nested binding for the wifi error include. Both
 * inflate methods end in bind, which checks its two id lookups in order and throws naming the
 * first one missing.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class FragmentPurchasedItemBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView purchasedItemRv;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both, so this
   * field and getRoot() are interchangeable.
   */
  @NonNull
  public final SwipeRefreshLayout videoCatStr;

  /**
   * Held as a nested binding rather than a raw view, so the child views of the included layout are
   * reached through it.
   */
  @NonNull
  public final WifiOffLayoutBinding wifiErrLayout;

  private FragmentPurchasedItemBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView purchasedItemRv, @NonNull SwipeRefreshLayout videoCatStr,
      @NonNull WifiOffLayoutBinding wifiErrLayout) {
    this.rootView = rootView;
    this.purchasedItemRv = purchasedItemRv;
    this.videoCatStr = videoCatStr;
    this.wifiErrLayout = wifiErrLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchasedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchasedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below, so root is the layout's own root; parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_purchased_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchasedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.purchased_item_rv;
      RecyclerView purchasedItemRv = rootView.findViewById(id);
      if (purchasedItemRv == null) {
        break missingId;
      }

      // No lookup is made for this field because the root view itself fills the role and cannot be
      // missing. The cast fails with ClassCastException if the root is not a SwipeRefreshLayout.
      SwipeRefreshLayout videoCatStr = (SwipeRefreshLayout) rootView;

      id = R.id.wifi_err_layout;
      View wifiErrLayout = rootView.findViewById(id);
      if (wifiErrLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so an absent include is reported under the wifi_err_layout
      // id before the nested bind is ever called.
      WifiOffLayoutBinding binding_wifiErrLayout = WifiOffLayoutBinding.bind(wifiErrLayout);

      return new FragmentPurchasedItemBinding((SwipeRefreshLayout) rootView, purchasedItemRv,
          videoCatStr, binding_wifiErrLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
