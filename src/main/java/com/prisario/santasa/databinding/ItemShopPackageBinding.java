/*
 * Binds the item_shop_package layout, whose LinearLayout root holds an ImageView and two
 * TextViews. Both inflate overloads delegate to bind. bind resolves product_image,
 * product_price_tv and title_tv in that order and builds the binding only when all three are
 * found. ItemShopProductBinding uses the same three IDs and field types and differs only in the
 * layout it inflates.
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

public final class ItemShopPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productPriceTv;

  @NonNull
  public final TextView titleTv;

  private ItemShopPackageBinding(@NonNull LinearLayout rootView, @NonNull ImageView productImage,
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
  public static ItemShopPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated item root; a true attachToParent then
    // adds that root to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_shop_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopPackageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: with product_image present and product_price_tv missing, the break leaves id at
    // product_price_tv and the exception names it; title_tv is never looked up.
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

      // Reached only when all three views were found; a root that is not a LinearLayout makes the
      // cast throw.
      return new ItemShopPackageBinding((LinearLayout) rootView, productImage, productPriceTv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
