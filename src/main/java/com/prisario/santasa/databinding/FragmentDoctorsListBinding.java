/*
 * Binds the R.layout.fragment_doctors_list layout, whose top element is a SwipeRefreshLayout, to
 * typed fields for a RecyclerView, an empty-state TextView and a search EditText with its close
 * control. The inflate overloads build the tree and pass it to bind. bind finds the four child ids
 * in order and throws on the first one that is absent.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class FragmentDoctorsListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout searchCloseBtn;

  @NonNull
  public final EditText searchView;

  /**
   * Not a separate child: bind fills it with the root itself, so swipeToRefresh and getRoot()
   * return the same object.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentDoctorsListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView emptyView, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout searchCloseBtn, @NonNull EditText searchView,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.searchCloseBtn = searchCloseBtn;
    this.searchView = searchView;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoctorsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoctorsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is left to the addView below, so this
    // returns the layout root, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_doctors_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoctorsListBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id set.
    int id;
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_close_btn;
      // search_close_btn is declared as a FrameLayout, not a Button. The layout must use
      // FrameLayout or a subclass for this id, or the assignment cast throws ClassCastException.
      FrameLayout searchCloseBtn = rootView.findViewById(id);
      if (searchCloseBtn == null) {
        break missingId;
      }

      id = R.id.search_view;
      EditText searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // The refresh view is not looked up; the root is cast and reused. This cast throws
      // ClassCastException if the top element is another type, but only after all four child
      // lookups have passed.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentDoctorsListBinding((SwipeRefreshLayout) rootView, emptyView, recyclerView,
          searchCloseBtn, searchView, swipeToRefresh);
    }
    // Names the first of the four child ids that was not found, converting the numeric id to its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
