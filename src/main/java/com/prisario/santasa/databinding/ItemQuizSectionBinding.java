/*
 * Binds the item_quiz_section layout, a LinearLayout root with a FrameLayout child and a TextView
 * child. Both inflate paths end in bind. bind finds check_mark_view and then quiz_section_title,
 * and throws a NullPointerException naming whichever one is missing first.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class ItemQuizSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout checkMarkView;

  @NonNull
  public final TextView quizSectionTitle;

  private ItemQuizSectionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout checkMarkView, @NonNull TextView quizSectionTitle) {
    this.rootView = rootView;
    this.checkMarkView = checkMarkView;
    this.quizSectionTitle = quizSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent because attachToRoot is false; the optional
    // addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_quiz_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break exits with id still set to the ID just tried, so getResourceName below reports
    // it; if both views are missing, only check_mark_view is named.
    missingId: {
      id = R.id.check_mark_view;
      FrameLayout checkMarkView = rootView.findViewById(id);
      if (checkMarkView == null) {
        break missingId;
      }

      id = R.id.quiz_section_title;
      TextView quizSectionTitle = rootView.findViewById(id);
      if (quizSectionTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind receives a root of another
      // type.
      return new ItemQuizSectionBinding((LinearLayout) rootView, checkMarkView, quizSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
