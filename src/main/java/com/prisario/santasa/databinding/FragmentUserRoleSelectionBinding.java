/*
 * Binds the user role selection layout, rooted in a ConstraintLayout, to six children: three image
 * views and three text views, with image and text pairs for doctor and patient. inflate builds
 * R.layout.fragment_user_role_selection and passes the root to bind. bind checks the children in
 * field order, returning an instance with every field non-null or throwing a NullPointerException
 * naming the first missing id. Only view references are held; any click handling for the roles
 * lives outside this class.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class FragmentUserRoleSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView doctorIv;

  @NonNull
  public final TextView doctorTv;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final ImageView patientIv;

  @NonNull
  public final TextView patientTv;

  /**
   * The name titileTv is kept as spelled; it must match the field set in the constructor and the
   * id R.id.titile_tv.
   */
  @NonNull
  public final TextView titileTv;

  private FragmentUserRoleSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView doctorIv, @NonNull TextView doctorTv, @NonNull ImageView logoIv,
      @NonNull ImageView patientIv, @NonNull TextView patientTv, @NonNull TextView titileTv) {
    this.rootView = rootView;
    this.doctorIv = doctorIv;
    this.doctorTv = doctorTv;
    this.logoIv = logoIv;
    this.patientIv = patientIv;
    this.patientTv = patientTv;
    this.titileTv = titileTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserRoleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserRoleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated ConstraintLayout rather than parent;
    // addView attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_role_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserRoleSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Order here only decides which id is reported when several are missing: the first null
      // found stops the search.
      id = R.id.doctor_iv;
      ImageView doctorIv = rootView.findViewById(id);
      if (doctorIv == null) {
        break missingId;
      }

      id = R.id.doctor_tv;
      TextView doctorTv = rootView.findViewById(id);
      if (doctorTv == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = rootView.findViewById(id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.patient_iv;
      ImageView patientIv = rootView.findViewById(id);
      if (patientIv == null) {
        break missingId;
      }

      id = R.id.patient_tv;
      TextView patientTv = rootView.findViewById(id);
      if (patientTv == null) {
        break missingId;
      }

      id = R.id.titile_tv;
      TextView titileTv = rootView.findViewById(id);
      if (titileTv == null) {
        break missingId;
      }

      // Three ImageView and three TextView arguments share types, so their order must match the
      // constructor or fields would point at the wrong views without a compile error.
      return new FragmentUserRoleSelectionBinding((ConstraintLayout) rootView, doctorIv, doctorTv,
          logoIv, patientIv, patientTv, titileTv);
    }
    // If doctor_iv, doctor_tv and logo_iv are found but patient_iv is not, id holds
    // R.id.patient_iv and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
