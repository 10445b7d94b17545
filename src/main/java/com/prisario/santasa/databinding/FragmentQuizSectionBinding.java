/*
 * Binds the quiz section layout, whose root is a SwipeRefreshLayout, to typed fields: a blocking
 * view, a frame for how-to content, the quiz list, the root under a second name, and a nested
 * binding for the wifi error include. Both inflate methods end in bind, which checks its four id
 * lookups in order. It builds the instance only when all are found and otherwise throws naming the
 * first missing id.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class FragmentQuizSectionBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final View blockView;

  @NonNull
  public final FrameLayout howToQuizLayout;

  @NonNull
  public final RecyclerView quizRv;

  /**
   * The same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final SwipeRefreshLayout quizSectionStr;

  /**
   * The included wifi error layout wrapped in its own binding, so its inner views are reached
   * through that object.
   */
  @NonNull
  public final WifiOffLayoutBinding wifiErrLayout;

  private FragmentQuizSectionBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull View blockView, @NonNull FrameLayout howToQuizLayout,
      @NonNull RecyclerView quizRv, @NonNull SwipeRefreshLayout quizSectionStr,
      @NonNull WifiOffLayoutBinding wifiErrLayout) {
    this.rootView = rootView;
    this.blockView = blockView;
    this.howToQuizLayout = howToQuizLayout;
    this.quizRv = quizRv;
    this.quizSectionStr = quizSectionStr;
    this.wifiErrLayout = wifiErrLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root rather than the parent. Attaching follows
    // by hand, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_quiz_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.block_view;
      View blockView = rootView.findViewById(id);
      if (blockView == null) {
        break missingId;
      }

      id = R.id.how_to_quiz_layout;
      FrameLayout howToQuizLayout = rootView.findViewById(id);
      if (howToQuizLayout == null) {
        break missingId;
      }

      id = R.id.quiz_rv;
      RecyclerView quizRv = rootView.findViewById(id);
      if (quizRv == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot be missing. A root that is not a
      // SwipeRefreshLayout fails here with ClassCastException.
      SwipeRefreshLayout quizSectionStr = (SwipeRefreshLayout) rootView;

      id = R.id.wifi_err_layout;
      View wifiErrLayout = rootView.findViewById(id);
      if (wifiErrLayout == null) {
        break missingId;
      }
      // Reached only after the include's root is found, so the nested bind never receives null.
      WifiOffLayoutBinding binding_wifiErrLayout = WifiOffLayoutBinding.bind(wifiErrLayout);

      // Built only after block_view, how_to_quiz_layout, quiz_rv and wifi_err_layout have all been
      // found.
      return new FragmentQuizSectionBinding((SwipeRefreshLayout) rootView, blockView,
          howToQuizLayout, quizRv, quizSectionStr, binding_wifiErrLayout);
    }
    // Turns the id left by the failed lookup into its resource name for the message. For example,
    // an absent quiz_rv is named here after the first two lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
