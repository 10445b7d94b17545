/*
 * Binds the video category layout, whose root is a SwipeRefreshLayout holding a RecyclerView and
 * an included wifi error layout. inflate builds R.layout.fragment_video_category and passes the
 * root to bind. bind finds the RecyclerView, reuses the root as videoCatStr, then wraps the wifi
 * error container in its own binding, throwing a NullPointerException naming the first missing id.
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

public final class FragmentVideoCategoryBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView videoCatRv;

  /**
   * The same object as rootView and getRoot(), taken by casting the root rather than by id.
   */
  @NonNull
  public final SwipeRefreshLayout videoCatStr;

  @NonNull
  public final WifiOffLayoutBinding wifiErrLayout;

  private FragmentVideoCategoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView videoCatRv, @NonNull SwipeRefreshLayout videoCatStr,
      @NonNull WifiOffLayoutBinding wifiErrLayout) {
    this.rootView = rootView;
    this.videoCatRv = videoCatRv;
    this.videoCatStr = videoCatStr;
    this.wifiErrLayout = wifiErrLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the root itself for bind; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.fragment_video_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.video_cat_rv;
      RecyclerView videoCatRv = rootView.findViewById(id);
      if (videoCatRv == null) {
        break missingId;
      }

      // The cast needs a SwipeRefreshLayout root; a root of any other type throws
      // ClassCastException before wifi_err_layout is checked.
      SwipeRefreshLayout videoCatStr = (SwipeRefreshLayout) rootView;

      id = R.id.wifi_err_layout;
      View wifiErrLayout = rootView.findViewById(id);
      if (wifiErrLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets an existing container view.
      WifiOffLayoutBinding binding_wifiErrLayout = WifiOffLayoutBinding.bind(wifiErrLayout);

      return new FragmentVideoCategoryBinding((SwipeRefreshLayout) rootView, videoCatRv,
          videoCatStr, binding_wifiErrLayout);
    }
    // With video_cat_rv present but wifi_err_layout absent, id holds R.id.wifi_err_layout here and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
