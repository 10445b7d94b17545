/*
 * Binds the item_time_slot layout, a RelativeLayout root containing a single Button with ID
 * time_slot_tv. inflate creates the tree and hands it to bind. bind returns the binding when the
 * Button is found and otherwise throws a NullPointerException naming time_slot_tv.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class ItemTimeSlotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a Button, so the view with ID time_slot_tv must be a Button or a subclass of it
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final Button timeSlotTv;

  private ItemTimeSlotBinding(@NonNull RelativeLayout rootView, @NonNull Button timeSlotTv) {
    this.rootView = rootView;
    this.timeSlotTv = timeSlotTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the item root; the addView below needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_time_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeSlotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.time_slot_tv;
      Button timeSlotTv = rootView.findViewById(id);
      if (timeSlotTv == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the root is of any other type.
      return new ItemTimeSlotBinding((RelativeLayout) rootView, timeSlotTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
