/*
 * Gives typed access to the item_ecom_list layout: a LinearLayout root holding a price TextView
 * and an item TextView. inflate creates the tree and passes its root to bind, which looks both
 * children up by ID and returns a holder with every field set, or throws a NullPointerException
 * naming the first ID not found.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class ItemEcomListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ecomItemPriceTv;

  @NonNull
  public final TextView ecomItemTv;

  private ItemEcomListBinding(@NonNull LinearLayout rootView, @NonNull TextView ecomItemPriceTv,
      @NonNull TextView ecomItemTv) {
    this.rootView = rootView;
    this.ecomItemPriceTv = ecomItemPriceTv;
    this.ecomItemTv = ecomItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEcomListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEcomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ecom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEcomListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The price view is checked before the item text, so if both are absent ecom_item_price_tv
      // is reported.
      TextView ecomItemPriceTv = rootView.findViewById(R.id.ecom_item_price_tv);
      if (ecomItemPriceTv == null) {
        id = R.id.ecom_item_price_tv;
        break missingId;
      }
      TextView ecomItemTv = rootView.findViewById(R.id.ecom_item_tv);
      if (ecomItemTv == null) {
        id = R.id.ecom_item_tv;
        break missingId;
      }
      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ItemEcomListBinding((LinearLayout) rootView, ecomItemPriceTv, ecomItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
