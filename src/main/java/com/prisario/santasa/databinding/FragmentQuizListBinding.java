/*
 * Binds the quiz list layout, whose root is a SwipeRefreshLayout, to typed fields: a blocking
 * view, the question list, the root under a second name, and a nested binding for the wifi error
 * include. bind checks its three id lookups in order and throws naming the first missing one. The
 * root-backed field needs no lookup.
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

public final class FragmentQuizListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final View blockView;

  @NonNull
  public final RecyclerView questionRv;

  /**
   * The same object as rootView, because bind assigns the cast root to both, so this field and
   * getRoot() give the same view.
   */
  @NonNull
  public final SwipeRefreshLayout questionStr;

  /**
   * A nested binding for the included layout, built in bind only after its root view is found.
   */
  @NonNull
  public final WifiOffLayoutBinding wifiErrLayout;

  private FragmentQuizListBinding(@NonNull SwipeRefreshLayout rootView, @NonNull View blockView,
      @NonNull RecyclerView questionRv, @NonNull SwipeRefreshLayout questionStr,
      @NonNull WifiOffLayoutBinding wifiErrLayout) {
    this.rootView = rootView;
    this.blockView = blockView;
    this.questionRv = questionRv;
    this.questionStr = questionStr;
    this.wifiErrLayout = wifiErrLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own root for bind. parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_quiz_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.block_view;
      View blockView = rootView.findViewById(id);
      if (blockView == null) {
        break missingId;
      }

      id = R.id.question_rv;
      RecyclerView questionRv = rootView.findViewById(id);
      if (questionRv == null) {
        break missingId;
      }

      // Not looked up, because the root itself serves as this view. The cast throws
      // ClassCastException if the layout's root is not a SwipeRefreshLayout.
      SwipeRefreshLayout questionStr = (SwipeRefreshLayout) rootView;

      id = R.id.wifi_err_layout;
      View wifiErrLayout = rootView.findViewById(id);
      if (wifiErrLayout == null) {
        break missingId;
      }
      // Called only after the null check above, so an absent include is reported by this class
      // under wifi_err_layout.
      WifiOffLayoutBinding binding_wifiErrLayout = WifiOffLayoutBinding.bind(wifiErrLayout);

      return new FragmentQuizListBinding((SwipeRefreshLayout) rootView, blockView, questionRv,
          questionStr, binding_wifiErrLayout);
    }
    // id still holds the failed lookup's value here; for example, a missing question_rv is named
    // after block_view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
