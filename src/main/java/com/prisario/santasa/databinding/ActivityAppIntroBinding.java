/*
 * Binds the app intro layout to typed fields. Its ConstraintLayout root holds a content container,
 * five dot frames, a constraint Group, and next, previous and skip buttons. inflate builds the
 * tree from R.layout.activity_app_intro and hands it to bind. bind resolves the ten children one
 * by one in a fixed order and stops at the first missing one. A constructed binding therefore
 * always has all ten views present, reached through the public final fields, with the root
 * available through getRoot.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class ActivityAppIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * The five dot frames are separate fields rather than an array. Selecting one by a numeric index
   * needs an explicit mapping from 0..4 to dot0Fl..dot4Fl.
   */
  @NonNull
  public final FrameLayout dot0Fl;

  @NonNull
  public final FrameLayout dot1Fl;

  @NonNull
  public final FrameLayout dot2Fl;

  @NonNull
  public final FrameLayout dot3Fl;

  @NonNull
  public final FrameLayout dot4Fl;

  /**
   * A ConstraintLayout Group sets visibility or elevation on all of its referenced views at once.
   * Which views it references is defined in the layout XML.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final Button previousBtn;

  @NonNull
  public final Button skipBtn;

  private ActivityAppIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull FrameLayout dot0Fl, @NonNull FrameLayout dot1Fl,
      @NonNull FrameLayout dot2Fl, @NonNull FrameLayout dot3Fl, @NonNull FrameLayout dot4Fl,
      @NonNull Group group, @NonNull Button nextBtn, @NonNull Button previousBtn,
      @NonNull Button skipBtn) {
    this.rootView = rootView;
    this.container = container;
    this.dot0Fl = dot0Fl;
    this.dot1Fl = dot1Fl;
    this.dot2Fl = dot2Fl;
    this.dot3Fl = dot3Fl;
    this.dot4Fl = dot4Fl;
    this.group = group;
    this.nextBtn = nextBtn;
    this.previousBtn = previousBtn;
    this.skipBtn = skipBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even though attachment is deferred. With attachToParent
    // true, a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_app_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppIntroBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup, so when a null result breaks out of the labeled block
    // it still holds the ID of the missing view. For example, a layout without next_btn stops
    // after group and reports next_btn.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.dot_0_fl;
      FrameLayout dot0Fl = rootView.findViewById(R.id.dot_0_fl);
      if (dot0Fl == null) {
        break missingId;
      }

      id = R.id.dot_1_fl;
      FrameLayout dot1Fl = rootView.findViewById(R.id.dot_1_fl);
      if (dot1Fl == null) {
        break missingId;
      }

      id = R.id.dot_2_fl;
      FrameLayout dot2Fl = rootView.findViewById(R.id.dot_2_fl);
      if (dot2Fl == null) {
        break missingId;
      }

      id = R.id.dot_3_fl;
      FrameLayout dot3Fl = rootView.findViewById(R.id.dot_3_fl);
      if (dot3Fl == null) {
        break missingId;
      }

      id = R.id.dot_4_fl;
      FrameLayout dot4Fl = rootView.findViewById(R.id.dot_4_fl);
      if (dot4Fl == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = rootView.findViewById(R.id.group);
      if (group == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = rootView.findViewById(R.id.next_btn);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.previous_btn;
      Button previousBtn = rootView.findViewById(R.id.previous_btn);
      if (previousBtn == null) {
        break missingId;
      }

      id = R.id.skip_btn;
      Button skipBtn = rootView.findViewById(R.id.skip_btn);
      if (skipBtn == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast requires the inflated root to be a
      // ConstraintLayout.
      return new ActivityAppIntroBinding((ConstraintLayout) rootView, container, dot0Fl, dot1Fl,
          dot2Fl, dot3Fl, dot4Fl, group, nextBtn, previousBtn, skipBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
