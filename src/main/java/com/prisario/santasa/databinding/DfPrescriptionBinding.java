/*
 * Binds the df_prescription layout to typed view references. Either inflate builds the tree and
 * hands its root to bind, which looks up five views by id. Only when all five are found does bind
 * wrap them, with the root, in a holder whose fields never change. Callers read the public fields
 * and show getRoot(). A missing view stops bind with a NullPointerException that names the first
 * absent id.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class DfPrescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton cancelBtn;

  @NonNull
  public final LinearLayout queToolbar;

  @NonNull
  public final RecyclerView questionRv;

  @NonNull
  public final View separator;

  @NonNull
  public final Button submitBtn;

  private DfPrescriptionBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton cancelBtn,
      @NonNull LinearLayout queToolbar, @NonNull RecyclerView questionRv,
      @NonNull View separator, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.queToolbar = queToolbar;
    this.questionRv = questionRv;
    this.separator = separator;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfPrescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfPrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout parameters, while attachToRoot false makes inflate
    // return the layout's own root; with true it would return the parent, and bind would search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.df_prescription, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the one-argument inflate passes
      // null with false, so it never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfPrescriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      ImageButton cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.que_toolbar;
      LinearLayout queToolbar = rootView.findViewById(id);
      if (queToolbar == null) {
        break missingId;
      }

      id = R.id.question_rv;
      RecyclerView questionRv = rootView.findViewById(id);
      if (questionRv == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or a ClassCastException is
      // thrown. separator is typed as plain View, so any widget with that id passes.
      return new DfPrescriptionBinding((RelativeLayout) rootView, cancelBtn, queToolbar,
          questionRv, separator, submitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
