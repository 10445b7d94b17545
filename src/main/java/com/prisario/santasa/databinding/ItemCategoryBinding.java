/*
 * Gives typed access to the item_category layout: a RelativeLayout with an icon ImageView and a
 * title TextView. inflate creates the tree and passes its root to bind; bind finds both children
 * by ID and returns a holder with every field set, or throws a NullPointerException naming the
 * first ID not found.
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

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView catIconIv;

  @NonNull
  public final TextView catTitleTv;

  private ItemCategoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView catIconIv,
      @NonNull TextView catTitleTv) {
    this.rootView = rootView;
    this.catIconIv = catIconIv;
    this.catTitleTv = catTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root; when attachToParent is true the root is
    // added to parent after inflation, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The icon is checked before the title, so if both are absent the message names cat_icon_iv.
      ImageView catIconIv = rootView.findViewById(R.id.cat_icon_iv);
      if (catIconIv == null) {
        id = R.id.cat_icon_iv;
        break missingId;
      }
      TextView catTitleTv = rootView.findViewById(R.id.cat_title_tv);
      if (catTitleTv == null) {
        id = R.id.cat_title_tv;
        break missingId;
      }
      return new ItemCategoryBinding((RelativeLayout) rootView, catIconIv, catTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
