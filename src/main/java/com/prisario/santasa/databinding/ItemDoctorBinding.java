/*
 * Gives typed access to the item_doctor layout: a LinearLayout with a circular image and four
 * TextViews bound from dept_tv, desig_tv, name_tv and speciality_tv. inflate passes the root to
 * bind, which checks the five children one by one and returns a holder only when all are present,
 * so no field of a built holder is null.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemDoctorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from caller_iv, the same ID ItemCommentBinding uses for its avatar.
   */
  @NonNull
  public final CircleImageView callerIv;

  @NonNull
  public final TextView deptTv;

  @NonNull
  public final TextView desigTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView specialityTv;

  private ItemDoctorBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView callerIv,
      @NonNull TextView deptTv, @NonNull TextView desigTv, @NonNull TextView nameTv,
      @NonNull TextView specialityTv) {
    this.rootView = rootView;
    this.callerIv = callerIv;
    this.deptTv = deptTv;
    this.desigTv = desigTv;
    this.nameTv = nameTv;
    this.specialityTv = specialityTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the LinearLayout root; attaching, when asked,
    // happens afterwards with addView on a parent that must be non-null.
    View root = inflater.inflate(R.layout.item_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoctorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run callerIv, deptTv, desigTv, nameTv, specialityTv; the first null ends the
      // search, so later views go unchecked.
      CircleImageView callerIv = rootView.findViewById(R.id.caller_iv);
      if (callerIv == null) {
        id = R.id.caller_iv;
        break missingId;
      }
      TextView deptTv = rootView.findViewById(R.id.dept_tv);
      if (deptTv == null) {
        id = R.id.dept_tv;
        break missingId;
      }
      TextView desigTv = rootView.findViewById(R.id.desig_tv);
      if (desigTv == null) {
        id = R.id.desig_tv;
        break missingId;
      }
      TextView nameTv = rootView.findViewById(R.id.name_tv);
      if (nameTv == null) {
        id = R.id.name_tv;
        break missingId;
      }
      TextView specialityTv = rootView.findViewById(R.id.speciality_tv);
      if (specialityTv == null) {
        id = R.id.speciality_tv;
        break missingId;
      }
      return new ItemDoctorBinding((LinearLayout) rootView, callerIv, deptTv, desigTv, nameTv,
          specialityTv);
    }
    // Example: with only name_tv absent, three lookups succeed, id becomes R.id.name_tv, and the
    // message ends with the name in the form package:id/name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
