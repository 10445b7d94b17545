/*
 * Wraps the item_time_slot_title layout, a ConstraintLayout root with one TextView, title_tv. Both
 * inflate overloads pass the new tree to bind. bind returns the binding if title_tv is present and
 * otherwise throws a NullPointerException naming it.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class ItemTimeSlotTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * title_tv is also an ID in other item layouts; each binding looks it up only under its own
   * root, so the lookups do not collide.
   */
  @NonNull
  public final TextView titleTv;

  private ItemTimeSlotTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeSlotTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeSlotTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root rather than parent because attachToRoot is false; when attachToParent
    // is true the view is added below, and parent must not be null.
    View root = inflater.inflate(R.layout.item_time_slot_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeSlotTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException for a root of any other type.
      return new ItemTimeSlotTitleBinding((ConstraintLayout) rootView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
