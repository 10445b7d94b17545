/*
 * Holds typed references to the views of the fragment_contact_detail layout, whose root is a
 * ScrollView. The inflate overloads inflate that layout and pass its root to bind. bind finds
 * seven required children by ID and builds the binding from them. It throws a NullPointerException
 * naming the first ID it cannot find.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class FragmentContactDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView addrTv;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final ImageButton fbBtn;

  @NonNull
  public final Button navBtn;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final ImageButton pinBtn;

  @NonNull
  public final ImageButton twBtn;

  private FragmentContactDetailBinding(@NonNull ScrollView rootView, @NonNull TextView addrTv,
      @NonNull TextView emailTv, @NonNull ImageButton fbBtn, @NonNull Button navBtn,
      @NonNull TextView phoneTv, @NonNull ImageButton pinBtn, @NonNull ImageButton twBtn) {
    this.rootView = rootView;
    this.addrTv = addrTv;
    this.emailTv = emailTv;
    this.fbBtn = fbBtn;
    this.navBtn = navBtn;
    this.phoneTv = phoneTv;
    this.pinBtn = pinBtn;
    this.twBtn = twBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactDetailBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's ID.
    int id;
    // The order of these checks decides which ID is reported: a layout missing both phone_tv and
    // tw_btn names only phone_tv.
    missingId: {
      id = R.id.addr_tv;
      TextView addrTv = rootView.findViewById(id);
      if (addrTv == null) {
        break missingId;
      }

      id = R.id.email_tv;
      TextView emailTv = rootView.findViewById(id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.fb_btn;
      ImageButton fbBtn = rootView.findViewById(id);
      if (fbBtn == null) {
        break missingId;
      }

      id = R.id.nav_btn;
      Button navBtn = rootView.findViewById(id);
      if (navBtn == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = rootView.findViewById(id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.pin_btn;
      ImageButton pinBtn = rootView.findViewById(id);
      if (pinBtn == null) {
        break missingId;
      }

      id = R.id.tw_btn;
      ImageButton twBtn = rootView.findViewById(id);
      if (twBtn == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, so a missing child is reported before
      // a wrong root type fails with ClassCastException.
      return new FragmentContactDetailBinding((ScrollView) rootView, addrTv, emailTv, fbBtn, navBtn,
          phoneTv, pinBtn, twBtn);
    }
    // id still holds the ID whose lookup failed; getResourceName turns it into package:id/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
