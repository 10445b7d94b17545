/*
 * Binds the R.layout.vh_onspot_default layout, whose whole tree is a single TextView exposed both
 * as the root and as defaultTv. bind needs no id lookups: it rejects a null root, casts it and
 * stores the same reference twice.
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

public final class VhOnspotDefaultBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView defaultTv;

  private VhOnspotDefaultBinding(@NonNull TextView rootView, @NonNull TextView defaultTv) {
    this.rootView = rootView;
    this.defaultTv = defaultTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhOnspotDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhOnspotDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_onspot_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhOnspotDefaultBinding bind(@NonNull View rootView) {
    // No child lookup would dereference the root before the cast, and casting null succeeds, so
    // this check alone keeps a null root from producing a binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's single view is not a TextView.
    TextView defaultTv = (TextView) rootView;

    return new VhOnspotDefaultBinding((TextView) rootView, defaultTv);
  }
}
