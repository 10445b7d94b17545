/*
 * Gives typed access to the ImageView and two TextViews of the item_shop_product layout under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind finds product_image,
 * product_price_tv and title_tv in turn and returns a binding only if none is missing; otherwise
 * it throws a NullPointerException with the missing ID's resource name. The fields are final and
 * set once by the private constructor.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class ItemShopProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productPriceTv;

  @NonNull
  public final TextView titleTv;

  private ItemShopProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView productImage,
      @NonNull TextView productPriceTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.productPriceTv = productPriceTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the item's own root is returned; attaching to parent, if
    // requested, is done separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_shop_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so when a check breaks out, the throw below reports
    // exactly the view that was not found.
    missingId: {
      id = R.id.product_image;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_price_tv;
      TextView productPriceTv = rootView.findViewById(id);
      if (productPriceTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemShopProductBinding((LinearLayout) rootView, productImage, productPriceTv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
