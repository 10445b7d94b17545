/*
 * Wraps the item_vh_default layout, whose root is a single TextView, so the root and the one named
 * child are the same view object. Callers either inflate the layout through the static inflate
 * methods or pass an existing view to bind.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class ItemVhDefaultBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView defaultTv;

  private ItemVhDefaultBinding(@NonNull TextView rootView, @NonNull TextView defaultTv) {
    this.rootView = rootView;
    this.defaultTv = defaultTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVhDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVhDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vh_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVhDefaultBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup because the root itself is the text view, so defaultTv and rootView
    // hold one reference. A root of any other type fails this cast with a ClassCastException.
    TextView defaultTv = (TextView) rootView;

    return new ItemVhDefaultBinding((TextView) rootView, defaultTv);
  }
}
