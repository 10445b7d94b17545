/*
 * Binds R.layout.fragment_feed, rooted at a SwipeRefreshLayout, to fields for a RecyclerView, a
 * status TextView and a plain View. inflate builds the tree, and bind looks up the three ids in
 * order and throws with the name of the first missing one. The refresh field is the root itself,
 * not a separate child.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class FragmentFeedBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Typed only as View, so any widget class can carry block_view; the lookup only requires that
   * the id exists.
   */
  @NonNull
  public final View blockView;

  @NonNull
  public final RecyclerView feedRv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentFeedBinding(@NonNull SwipeRefreshLayout rootView, @NonNull View blockView,
      @NonNull RecyclerView feedRv, @NonNull TextView statusTv,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.blockView = blockView;
    this.feedRv = feedRv;
    this.statusTv = statusTv;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the result is this layout's root even when a parent is
    // given. attachToParent then adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id set.
    int id;
    missingId: {
      id = R.id.block_view;
      View blockView = rootView.findViewById(id);
      if (blockView == null) {
        break missingId;
      }

      id = R.id.feed_rv;
      RecyclerView feedRv = rootView.findViewById(id);
      if (feedRv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      // Same object as rootView. If the top element is another type, this cast fails, but only
      // after all three lookups have passed.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentFeedBinding((SwipeRefreshLayout) rootView, blockView, feedRv, statusTv,
          swipeToRefresh);
    }
    // id is the first of block_view, feed_rv and status_tv that findViewById could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
