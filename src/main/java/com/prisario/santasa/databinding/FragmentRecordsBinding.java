/*
 * Holds typed references to the views of the records screen layout, whose root is a
 * SwipeRefreshLayout. An instance comes either from inflate, which inflates
 * R.layout.fragment_records and hands the root to bind, or from bind on a view that is already
 * inflated. bind looks up each required child by id and throws a NullPointerException naming the
 * first one that is absent, so every public field of a returned instance is non-null.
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

public final class FragmentRecordsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView emrRv;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final WifiOffLayoutBinding wifiErrLayout;

  private FragmentRecordsBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView emrRv,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull WifiOffLayoutBinding wifiErrLayout) {
    this.rootView = rootView;
    this.emrRv = emrRv;
    this.swipeToRefresh = swipeToRefresh;
    this.wifiErrLayout = wifiErrLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets layout params resolve against parent but still
    // returns the inflated root itself, which bind needs; when attachToParent is true, parent must
    // be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.emr_rv;
      RecyclerView emrRv = rootView.findViewById(id);
      if (emrRv == null) {
        break missingId;
      }

      // The root is the refresh container, so swipeToRefresh and getRoot() are one object; a root
      // of any other type fails this cast with ClassCastException.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.wifi_err_layout;
      View wifiErrLayout = rootView.findViewById(id);
      if (wifiErrLayout == null) {
        break missingId;
      }
      WifiOffLayoutBinding binding_wifiErrLayout = WifiOffLayoutBinding.bind(wifiErrLayout);

      return new FragmentRecordsBinding((SwipeRefreshLayout) rootView, emrRv, swipeToRefresh,
          binding_wifiErrLayout);
    }
    // Reached only by a break, so id still holds the lookup that failed: with emr_rv found but
    // wifi_err_layout missing, the message names wifi_err_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
