/*
 * Binds the R.layout.vh_onspot_text_area layout, a CardView with an EditText and two text views.
 * inflate creates the tree and passes its root to bind. bind resolves que_et, title_desc and
 * title_tv in that order and constructs the binding only once all three exist. The first absent id
 * ends the search and is named in the thrown NullPointerException.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class VhOnspotTextAreaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText queEt;

  @NonNull
  public final TextView titleDesc;

  @NonNull
  public final TextView titleTv;

  private VhOnspotTextAreaBinding(@NonNull CardView rootView, @NonNull EditText queEt,
      @NonNull TextView titleDesc, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.queEt = queEt;
    this.titleDesc = titleDesc;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhOnspotTextAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhOnspotTextAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; the root is attached afterwards
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.vh_onspot_text_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhOnspotTextAreaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.que_et;
      EditText queEt = rootView.findViewById(id);
      if (queEt == null) {
        break missingId;
      }

      // title_desc and title_tv are id names also bound in the radio card layout; findViewById
      // searches only this root's tree, so they resolve to this layout's views.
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

      // Casting to CardView fails with ClassCastException if the layout's top view has another
      // type.
      return new VhOnspotTextAreaBinding((CardView) rootView, queEt, titleDesc, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
