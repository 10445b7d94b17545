/*
 * Gives typed access to the title and description text views of the item_vh_press layout, whose
 * root is a ConstraintLayout. The two inflate overloads differ only in whether a parent is
 * supplied. Both end in bind, which resolves each child by id before the binding object is built.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class ItemVhPressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pressDescTv;

  @NonNull
  public final TextView pressTitleTv;

  private ItemVhPressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView pressDescTv,
      @NonNull TextView pressTitleTv) {
    this.rootView = rootView;
    this.pressDescTv = pressDescTv;
    this.pressTitleTv = pressTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVhPressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVhPressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent shape the layout params,
    // while the add step is left to the check below.
    View root = inflater.inflate(R.layout.item_vh_press, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVhPressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // pressDescTv is searched before pressTitleTv, so when both are absent the exception names
    // press_desc_tv, the first one tried.
    missingId: {
      id = R.id.press_desc_tv;
      TextView pressDescTv = rootView.findViewById(id);
      if (pressDescTv == null) {
        break missingId;
      }

      id = R.id.press_title_tv;
      TextView pressTitleTv = rootView.findViewById(id);
      if (pressTitleTv == null) {
        break missingId;
      }

      // This line is reached only once both lookups returned non-null, which backs the @NonNull
      // marks on the fields.
      return new ItemVhPressBinding((ConstraintLayout) rootView, pressDescTv, pressTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
