/*
 * Holds typed references to the views of the fragment_cart layout, whose root is a
 * SwipeRefreshLayout. Both inflate overloads inflate that layout and pass its root to bind. bind
 * looks up each required child by ID, wraps the wifi_err_layout view in a WifiOffLayoutBinding and
 * builds the instance. If any child is absent, bind throws instead of returning a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView cartRv;

  @NonNull
  public final Button paymentBtn;

  @NonNull
  public final LinearLayout paymentContainer;

  @NonNull
  public final TextView priceItemTotalTv;

  @NonNull
  public final TextView priceItemTv;

  /**
   * Not found by ID: bind casts the root itself, so this field and getRoot refer to one view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView totalTv;

  /**
   * Held as a nested binding rather than a plain View, so the included layout's children are
   * reached through it.
   */
  @NonNull
  public final WifiOffLayoutBinding wifiErrLayout;

  private FragmentCartBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView cartRv,
      @NonNull Button paymentBtn, @NonNull LinearLayout paymentContainer,
      @NonNull TextView priceItemTotalTv, @NonNull TextView priceItemTv,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull TextView totalTv,
      @NonNull WifiOffLayoutBinding wifiErrLayout) {
    this.rootView = rootView;
    this.cartRv = cartRv;
    this.paymentBtn = paymentBtn;
    this.paymentContainer = paymentContainer;
    this.priceItemTotalTv = priceItemTotalTv;
    this.priceItemTv = priceItemTv;
    this.swipeToRefresh = swipeToRefresh;
    this.totalTv = totalTv;
    this.wifiErrLayout = wifiErrLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of the parent, while a
    // non-null parent still supplies layout params. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's ID.
    int id;
    // IDs are checked in this order, so when several views are missing, only the first one is
    // named in the exception: cart_rv before payment_btn, and so on.
    missingId: {
      id = R.id.cart_rv;
      RecyclerView cartRv = rootView.findViewById(id);
      if (cartRv == null) {
        break missingId;
      }

      id = R.id.payment_btn;
      Button paymentBtn = rootView.findViewById(id);
      if (paymentBtn == null) {
        break missingId;
      }

      id = R.id.payment_container;
      LinearLayout paymentContainer = rootView.findViewById(id);
      if (paymentContainer == null) {
        break missingId;
      }

      id = R.id.price_item_total_tv;
      TextView priceItemTotalTv = rootView.findViewById(id);
      if (priceItemTotalTv == null) {
        break missingId;
      }

      id = R.id.price_item_tv;
      TextView priceItemTv = rootView.findViewById(id);
      if (priceItemTv == null) {
        break missingId;
      }

      // A cast of the root, not a lookup; a root of another type throws ClassCastException here
      // rather than the missing-view exception.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.total_tv;
      TextView totalTv = rootView.findViewById(id);
      if (totalTv == null) {
        break missingId;
      }

      id = R.id.wifi_err_layout;
      View wifiErrLayout = rootView.findViewById(id);
      if (wifiErrLayout == null) {
        break missingId;
      }
      // Reached only after the null check above, so the nested bind never receives null from this
      // path.
      WifiOffLayoutBinding binding_wifiErrLayout = WifiOffLayoutBinding.bind(wifiErrLayout);

      return new FragmentCartBinding((SwipeRefreshLayout) rootView, cartRv, paymentBtn,
          paymentContainer, priceItemTotalTv, priceItemTv, swipeToRefresh, totalTv,
          binding_wifiErrLayout);
    }
    // Reached only through a break. getResourceName yields a name of the form package:id/entry, so
    // the message names the exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
