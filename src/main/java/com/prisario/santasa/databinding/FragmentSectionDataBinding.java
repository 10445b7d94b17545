/*
 * Binds the section data layout, rooted in a NestedScrollView, to one text view, one image view
 * and one RecyclerView. inflate builds R.layout.fragment_section_data and forwards the root to
 * bind. bind resolves the three children in a fixed order and either returns an instance with all
 * of them set or throws a NullPointerException naming the first missing id. The root is not looked
 * up by id; it is cast from the view passed in.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class FragmentSectionDataBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView featuredIv;

  @NonNull
  public final RecyclerView sectionRv;

  private FragmentSectionDataBinding(@NonNull NestedScrollView rootView, @NonNull TextView descTv,
      @NonNull ImageView featuredIv, @NonNull RecyclerView sectionRv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.featuredIv = featuredIv;
    this.sectionRv = sectionRv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root and not parent; attaching is done
    // by hand, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_section_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.desc_tv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.featured_iv;
      ImageView featuredIv = rootView.findViewById(id);
      if (featuredIv == null) {
        break missingId;
      }

      id = R.id.section_rv;
      RecyclerView sectionRv = rootView.findViewById(id);
      if (sectionRv == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a NestedScrollView; any other root throws
      // ClassCastException here.
      return new FragmentSectionDataBinding((NestedScrollView) rootView, descTv, featuredIv,
          sectionRv);
    }
    // If desc_tv and featured_iv are found but section_rv is not, id was last set to
    // R.id.section_rv, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
