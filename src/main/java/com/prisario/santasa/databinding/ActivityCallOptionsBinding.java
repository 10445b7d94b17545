/*
 * Binds the call options layout to typed fields: a CoordinatorLayout root holding a call option
 * container frame and a toolbar. inflate creates the views from R.layout.activity_call_options.
 * bind then resolves call_option_container followed by toolbar and throws on the first one absent,
 * so a returned binding never has a null child.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class ActivityCallOptionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout callOptionContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCallOptionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout callOptionContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.callOptionContainer = callOptionContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout params. The
    // explicit addView afterwards requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_call_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallOptionsBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // The labeled block acts as a single exit. Any failed lookup breaks to the shared error path
    // below, with id naming the view that failed.
    missingId: {
      id = R.id.call_option_container;
      FrameLayout callOptionContainer = rootView.findViewById(R.id.call_option_container);
      if (callOptionContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCallOptionsBinding((CoordinatorLayout) rootView, callOptionContainer,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
