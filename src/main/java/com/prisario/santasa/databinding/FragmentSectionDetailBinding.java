/*
 * Binds the section detail layout, a LinearLayout root holding one PhotoView, and exposes that
 * PhotoView as detailGalleryIv. inflate builds R.layout.fragment_section_detail and passes the
 * root to bind, which throws a NullPointerException naming detail_gallery_iv if that view is not
 * found.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class FragmentSectionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView detailGalleryIv;

  private FragmentSectionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull PhotoView detailGalleryIv) {
    this.rootView = rootView;
    this.detailGalleryIv = detailGalleryIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attachToParent true with a null parent would fail at
    // addView.
    View root = inflater.inflate(R.layout.fragment_section_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.detail_gallery_iv;
      PhotoView detailGalleryIv = rootView.findViewById(id);
      if (detailGalleryIv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentSectionDetailBinding((LinearLayout) rootView, detailGalleryIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
