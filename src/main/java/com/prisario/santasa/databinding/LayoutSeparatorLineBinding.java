/*
 * Wraps the root of the R.layout.layout_separator_line layout in a ViewBinding with no child
 * fields. inflate builds the tree and passes it to bind, which rejects a null root and otherwise
 * stores it as is; getRoot hands back that same View.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class LayoutSeparatorLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutSeparatorLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeparatorLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeparatorLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; the root is attached below only on
    // request.
    View root = inflater.inflate(R.layout.layout_separator_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeparatorLineBinding bind(@NonNull View rootView) {
    // With no id lookups, this is the only place a null root is caught; the exception message is
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSeparatorLineBinding(rootView);
  }
}
