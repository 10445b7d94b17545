/*
 * Binds the R.layout.vh_onspot_radio layout, a CardView holding a RadioGroup and two text views.
 * inflate creates the tree and hands its root to bind. bind finds onspot_radio_group, title_desc
 * and title_tv in that order and builds the instance only if all are present. Otherwise it throws
 * a NullPointerException carrying the resource name of the first one missing.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class VhOnspotRadioBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RadioGroup onspotRadioGroup;

  @NonNull
  public final TextView titleDesc;

  @NonNull
  public final TextView titleTv;

  private VhOnspotRadioBinding(@NonNull CardView rootView, @NonNull RadioGroup onspotRadioGroup,
      @NonNull TextView titleDesc, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.onspotRadioGroup = onspotRadioGroup;
    this.titleDesc = titleDesc;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhOnspotRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhOnspotRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching is a separate addView that
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vh_onspot_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhOnspotRadioBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step sets id before its lookup, so after a break id names exactly the view that was not
    // found.
    missingId: {
      id = R.id.onspot_radio_group;
      RadioGroup onspotRadioGroup = rootView.findViewById(id);
      if (onspotRadioGroup == null) {
        break missingId;
      }

      id = R.id.title_desc;
      TextView titleDesc = rootView.findViewById(id);
      if (titleDesc == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a CardView; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new VhOnspotRadioBinding((CardView) rootView, onspotRadioGroup, titleDesc, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
