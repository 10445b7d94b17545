/*
 * Binds the R.layout.shop_cart_layout layout, whose root RelativeLayout is also exposed as
 * shopCartRl next to the cart_noti_tv text view. bind looks up only the text view by id. The root
 * needs no lookup, so the only view bind can report missing by name is cart_noti_tv.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class ShopCartLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cartNotiTv;

  /**
   * Same object as the private root, so changes made through either reference affect the one view.
   */
  @NonNull
  public final RelativeLayout shopCartRl;

  private ShopCartLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView cartNotiTv,
      @NonNull RelativeLayout shopCartRl) {
    this.rootView = rootView;
    this.cartNotiTv = cartNotiTv;
    this.shopCartRl = shopCartRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopCartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopCartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shop_cart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopCartLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cart_noti_tv;
      TextView cartNotiTv = rootView.findViewById(id);
      if (cartNotiTv == null) {
        break missingId;
      }

      // Taken from the root instead of through findViewById, so the root's own id is never checked
      // here; a root that is not a RelativeLayout fails this cast.
      RelativeLayout shopCartRl = (RelativeLayout) rootView;

      return new ShopCartLayoutBinding((RelativeLayout) rootView, cartNotiTv, shopCartRl);
    }
    // Only a break reaches this point, so id still holds R.id.cart_noti_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
