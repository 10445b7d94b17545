package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

/**
 * A view Binding object can inflate XML layout resources and provide direct access to all the
 * views present in that layout file.
 */
public final class FragmentMenuItemsBinding implements ViewBinding {
  /**
   * Root of fragment_menu_items; getRoot returns this same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  private FragmentMenuItemsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link FragmentMenuItemsBinding} , calls  {@link #inflate(LayoutInflater, ViewGroup,
   * boolean)} with attachToParent = false.
   *
   * @param inflater to inflate the layout
   */
  @NonNull
  public static FragmentMenuItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link FragmentMenuItemsBinding}
   *
   * @param inflater to inflate the layout
   * @param parent {@link ViewGroup}
   * @param attachToParent whether to attach view to parent or not
   */
  @NonNull
  public static FragmentMenuItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; the parent only provides layout params, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.fragment_menu_items, parent, false);
    // With attachToParent true, parent must not be null, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuItemsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The only required child. If it is absent, the exception names recyclerview instead of
      // returning a binding.
      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentMenuItemsBinding((LinearLayout) rootView, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
