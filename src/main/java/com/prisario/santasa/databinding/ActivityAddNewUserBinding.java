/*
 * Binds the add-new-user screen layout to typed fields: a CoordinatorLayout root holding a
 * fragment container frame and a toolbar. Either inflate method builds the view tree from
 * R.layout.activity_add_new_user and passes it to bind. bind looks up both children by ID and
 * throws if one is missing, so a returned binding never holds a null view.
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

public final class ActivityAddNewUserBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAddNewUserBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityAddNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that the inflater can still build layout
    // params from it. The view is attached below only when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_add_new_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewUserBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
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

      return new ActivityAddNewUserBinding((CoordinatorLayout) rootView, fragContainer, toolbar);
    }
    // getResourceName turns the int ID into a readable package:id/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
