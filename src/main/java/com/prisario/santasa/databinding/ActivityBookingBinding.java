/*
 * Binds the booking screen layout to typed fields: a CoordinatorLayout root with a fragment
 * container frame and a toolbar. The inflate overloads build the tree from
 * R.layout.activity_booking and route it through bind, which checks that both children exist
 * before constructing the object.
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

public final class ActivityBookingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBookingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragContainer = fragContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root stands alone until a
    // caller adds it somewhere or sets it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookingBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // frag_container is checked before toolbar, so if both are absent the exception names
      // frag_container.
      id = R.id.frag_container;
      FrameLayout fragContainer = rootView.findViewById(R.id.frag_container);
      if (fragContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityBookingBinding((CoordinatorLayout) rootView, fragContainer, toolbar);
    }
    // Reached only after a break. Converts the remembered numeric id into its resource name and
    // throws NullPointerException rather than returning a half-filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
