/*
 * Holds the image view and text view of the item_vh_gallery layout under its FrameLayout root.
 * inflate builds the view tree and passes it to bind, which can also be called on its own with a
 * view that is already inflated.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class ItemVhGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView menuItemIv;

  @NonNull
  public final TextView menuItemsTv;

  private ItemVhGalleryBinding(@NonNull FrameLayout rootView, @NonNull ImageView menuItemIv,
      @NonNull TextView menuItemsTv) {
    this.rootView = rootView;
    this.menuItemIv = menuItemIv;
    this.menuItemsTv = menuItemsTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVhGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVhGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vh_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVhGalleryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first miss. If menu_item_iv is found but
    // menu_items_tv is not, id still holds R.id.menu_items_tv when the block is left, so the
    // exception message ends in id/menu_items_tv.
    missingId: {
      id = R.id.menu_item_iv;
      ImageView menuItemIv = rootView.findViewById(id);
      if (menuItemIv == null) {
        break missingId;
      }

      id = R.id.menu_items_tv;
      TextView menuItemsTv = rootView.findViewById(id);
      if (menuItemsTv == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. A root of another type throws
      // ClassCastException, and only after both children were found.
      return new ItemVhGalleryBinding((FrameLayout) rootView, menuItemIv, menuItemsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
