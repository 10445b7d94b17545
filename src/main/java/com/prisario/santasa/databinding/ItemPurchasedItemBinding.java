/*
 * Gives typed access to the three TextViews of the item_purchased_item layout under a LinearLayout
 * root. Inflating goes through inflate, which hands the new tree to bind. bind checks the three
 * IDs one after another and builds the binding only when none is missing; otherwise it throws a
 * NullPointerException that names the absent ID.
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

public final class ItemPurchasedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView purchasedItemDateTv;

  @NonNull
  public final TextView purchasedItemPriceTv;

  @NonNull
  public final TextView purchasedItemTitleTv;

  private ItemPurchasedItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView purchasedItemDateTv, @NonNull TextView purchasedItemPriceTv,
      @NonNull TextView purchasedItemTitleTv) {
    this.rootView = rootView;
    this.purchasedItemDateTv = purchasedItemDateTv;
    this.purchasedItemPriceTv = purchasedItemPriceTv;
    this.purchasedItemTitleTv = purchasedItemTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchasedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false so the returned view is the layout root itself; a
    // true attachToParent then calls parent.addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_purchased_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasedItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If purchased_item_date_tv is found but purchased_item_price_tv is not, the break leaves id
    // set to the price ID and the throw below reports it; later IDs are not checked.
    missingId: {
      id = R.id.purchased_item_date_tv;
      TextView purchasedItemDateTv = rootView.findViewById(id);
      if (purchasedItemDateTv == null) {
        break missingId;
      }

      id = R.id.purchased_item_price_tv;
      TextView purchasedItemPriceTv = rootView.findViewById(id);
      if (purchasedItemPriceTv == null) {
        break missingId;
      }

      id = R.id.purchased_item_title_tv;
      TextView purchasedItemTitleTv = rootView.findViewById(id);
      if (purchasedItemTitleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ItemPurchasedItemBinding((LinearLayout) rootView, purchasedItemDateTv,
          purchasedItemPriceTv, purchasedItemTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
