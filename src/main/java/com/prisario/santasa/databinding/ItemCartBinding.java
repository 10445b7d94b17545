/*
 * Gives typed access to the item_cart layout: a CardView holding a title, a price and a removal
 * row. inflate builds the view tree and passes its root to bind, which resolves the three children
 * in order and returns a holder only when all exist, else throws naming the first missing ID.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class ItemCartBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cartItemPrice;

  @NonNull
  public final TextView cartItemTitle;

  @NonNull
  public final LinearLayout removeLl;

  private ItemCartBinding(@NonNull CardView rootView, @NonNull TextView cartItemPrice,
      @NonNull TextView cartItemTitle, @NonNull LinearLayout removeLl) {
    this.rootView = rootView;
    this.cartItemPrice = cartItemPrice;
    this.cartItemTitle = cartItemTitle;
    this.removeLl = removeLl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; bind always gets the card root itself.
    View root = inflater.inflate(R.layout.item_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Example: a layout whose price view is absent stops here with id set to
      // R.id.cart_item_price; cart_item_title and remove_ll are never looked up.
      TextView cartItemPrice = rootView.findViewById(R.id.cart_item_price);
      if (cartItemPrice == null) {
        id = R.id.cart_item_price;
        break missingId;
      }
      TextView cartItemTitle = rootView.findViewById(R.id.cart_item_title);
      if (cartItemTitle == null) {
        id = R.id.cart_item_title;
        break missingId;
      }
      LinearLayout removeLl = rootView.findViewById(R.id.remove_ll);
      if (removeLl == null) {
        id = R.id.remove_ll;
        break missingId;
      }
      // The cast to CardView matches the declared root type; any other root fails with
      // ClassCastException.
      return new ItemCartBinding((CardView) rootView, cartItemPrice, cartItemTitle, removeLl);
    }
    // Resources.getResourceName returns the name in the form package:id/cart_item_price, which
    // becomes the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
