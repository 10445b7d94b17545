/*
 * Binds the item detail layout, turning its add-to-cart button, description card, image, title,
 * price and special texts and special row into public final fields beside a RelativeLayout root.
 * inflate builds the tree from R.layout.fragment_item_detail and hands it to bind. bind looks the
 * eight views up in a fixed order and constructs the binding only if each one is present, else
 * throws naming the first absent id. The fields are set once, so a binding always points at the
 * tree it was bound to.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class FragmentItemDetailBinding implements ViewBinding {
  /**
   * bind casts the passed view to RelativeLayout only after every lookup succeeds, so a root of
   * another type fails there rather than at a lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addToCartBtn;

  @NonNull
  public final CardView descContainer;

  @NonNull
  public final TextView shopItemDescTv;

  @NonNull
  public final ImageView shopItemIv;

  @NonNull
  public final TextView shopItemPriceTv;

  @NonNull
  public final TextView shopItemSpecialTv;

  @NonNull
  public final TextView shopItemTitleTv;

  @NonNull
  public final LinearLayout specialLl;

  private FragmentItemDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button addToCartBtn,
      @NonNull CardView descContainer, @NonNull TextView shopItemDescTv,
      @NonNull ImageView shopItemIv, @NonNull TextView shopItemPriceTv,
      @NonNull TextView shopItemSpecialTv, @NonNull TextView shopItemTitleTv,
      @NonNull LinearLayout specialLl) {
    this.rootView = rootView;
    this.addToCartBtn = addToCartBtn;
    this.descContainer = descContainer;
    this.shopItemDescTv = shopItemDescTv;
    this.shopItemIv = shopItemIv;
    this.shopItemPriceTv = shopItemPriceTv;
    this.shopItemSpecialTv = shopItemSpecialTv;
    this.shopItemTitleTv = shopItemTitleTv;
    this.specialLl = specialLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first null, so only one id is reported even if several views are
      // absent; e.g. with both desc_container and special_ll missing, the message names
      // desc_container.
      id = R.id.add_to_cart_btn;
      Button addToCartBtn = rootView.findViewById(id);
      if (addToCartBtn == null) {
        break missingId;
      }

      id = R.id.desc_container;
      CardView descContainer = rootView.findViewById(id);
      if (descContainer == null) {
        break missingId;
      }

      id = R.id.shop_item_desc_tv;
      TextView shopItemDescTv = rootView.findViewById(id);
      if (shopItemDescTv == null) {
        break missingId;
      }

      id = R.id.shop_item_iv;
      ImageView shopItemIv = rootView.findViewById(id);
      if (shopItemIv == null) {
        break missingId;
      }

      id = R.id.shop_item_price_tv;
      TextView shopItemPriceTv = rootView.findViewById(id);
      if (shopItemPriceTv == null) {
        break missingId;
      }

      id = R.id.shop_item_special_tv;
      TextView shopItemSpecialTv = rootView.findViewById(id);
      if (shopItemSpecialTv == null) {
        break missingId;
      }

      id = R.id.shop_item_title_tv;
      TextView shopItemTitleTv = rootView.findViewById(id);
      if (shopItemTitleTv == null) {
        break missingId;
      }

      id = R.id.special_ll;
      LinearLayout specialLl = rootView.findViewById(id);
      if (specialLl == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field list.
      return new FragmentItemDetailBinding((RelativeLayout) rootView, addToCartBtn, descContainer,
          shopItemDescTv, shopItemIv, shopItemPriceTv, shopItemSpecialTv, shopItemTitleTv,
          specialLl);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
