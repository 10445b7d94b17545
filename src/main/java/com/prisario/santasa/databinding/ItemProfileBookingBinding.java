/*
 * Binds the item_profile_booking layout, a RelativeLayout root holding three TextViews and a
 * FrameLayout. The inflate overloads create the view tree and delegate to bind. bind looks each
 * child up by ID in declaration order and returns a binding only if all four exist. Otherwise it
 * throws a NullPointerException with the resource name of the first ID not found.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class ItemProfileBookingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bookingDateTv;

  @NonNull
  public final TextView bookingDocTv;

  @NonNull
  public final TextView bookingTimeTv;

  @NonNull
  public final FrameLayout videoCallIcon;

  private ItemProfileBookingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bookingDateTv, @NonNull TextView bookingDocTv,
      @NonNull TextView bookingTimeTv, @NonNull FrameLayout videoCallIcon) {
    this.rootView = rootView;
    this.bookingDateTv = bookingDateTv;
    this.bookingDocTv = bookingDocTv;
    this.bookingTimeTv = bookingTimeTv;
    this.videoCallIcon = videoCallIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflater returns the item's own root rather than
    // parent, then adds it to parent by hand if requested.
    View root = inflater.inflate(R.layout.item_profile_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileBookingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, and any break lands after the return, so the message
    // reports the ID that failed. For example, with booking_date_tv present but booking__doc_tv
    // absent, the error names booking__doc_tv.
    missingId: {
      id = R.id.booking_date_tv;
      TextView bookingDateTv = rootView.findViewById(id);
      if (bookingDateTv == null) {
        break missingId;
      }

      id = R.id.booking__doc_tv;
      TextView bookingDocTv = rootView.findViewById(id);
      if (bookingDocTv == null) {
        break missingId;
      }

      id = R.id.booking_time_tv;
      TextView bookingTimeTv = rootView.findViewById(id);
      if (bookingTimeTv == null) {
        break missingId;
      }

      id = R.id.video_call_icon;
      FrameLayout videoCallIcon = rootView.findViewById(id);
      if (videoCallIcon == null) {
        break missingId;
      }

      // Only reached once all four views are non-null; the root must be a RelativeLayout or the
      // cast throws.
      return new ItemProfileBookingBinding((RelativeLayout) rootView, bookingDateTv, bookingDocTv,
          bookingTimeTv, videoCallIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
