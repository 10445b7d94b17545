/*
 * Wraps the item_shop_cat layout, a RelativeLayout root with an ImageView and a TextView. inflate
 * creates the tree and passes it to bind. bind looks up item_iv before item_title_tv and builds
 * the binding only when both exist; otherwise it throws a NullPointerException naming the missing
 * ID.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class ItemShopCatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemIv;

  @NonNull
  public final TextView itemTitleTv;

  private ItemShopCatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemIv,
      @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.itemIv = itemIv;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopCatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this item's root; attaching, if asked for, is done
    // by parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shop_cat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopCatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break, id holds the ID that failed: if item_iv exists but item_title_tv does not, the
    // message names item_title_tv.
    missingId: {
      id = R.id.item_iv;
      ImageView itemIv = rootView.findViewById(id);
      if (itemIv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = rootView.findViewById(id);
      if (itemTitleTv == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; the cast throws otherwise.
      return new ItemShopCatBinding((RelativeLayout) rootView, itemIv, itemTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
