/*
 * Holds typed references to the views of the fragment_child layout, whose root is a
 * NestedScrollView. The inflate overloads inflate that layout and pass its root to bind. bind
 * resolves ten children by ID and treats the root itself as childNv. A lookup that returns null
 * exits the labeled block, turns the stored ID into a resource name and throws. As a result, a
 * binding exists only when every view is present.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class FragmentChildBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView childDescTv;

  @NonNull
  public final ImageView childIv;

  /**
   * Not looked up by ID, so the layout needs no child with this name; it always equals getRoot().
   */
  @NonNull
  public final NestedScrollView childNv;

  @NonNull
  public final TextView childTitleTv;

  @NonNull
  public final LinearLayout packageContainer;

  @NonNull
  public final TextView packageDesc;

  @NonNull
  public final RecyclerView packageRv;

  @NonNull
  public final TextView packageTitle;

  @NonNull
  public final LinearLayout productContainer;

  @NonNull
  public final TextView productDesc;

  @NonNull
  public final TextView productPriceTv;

  @NonNull
  public final RecyclerView productRv;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentChildBinding(@NonNull NestedScrollView rootView, @NonNull TextView childDescTv,
      @NonNull ImageView childIv, @NonNull NestedScrollView childNv,
      @NonNull TextView childTitleTv, @NonNull LinearLayout packageContainer,
      @NonNull TextView packageDesc, @NonNull RecyclerView packageRv, @NonNull TextView packageTitle,
      @NonNull LinearLayout productContainer, @NonNull TextView productDesc,
      @NonNull TextView productPriceTv, @NonNull RecyclerView productRv) {
    this.rootView = rootView;
    this.childDescTv = childDescTv;
    this.childIv = childIv;
    this.childNv = childNv;
    this.childTitleTv = childTitleTv;
    this.packageContainer = packageContainer;
    this.packageDesc = packageDesc;
    this.packageRv = packageRv;
    this.packageTitle = packageTitle;
    this.productContainer = productContainer;
    this.productDesc = productDesc;
    this.productPriceTv = productPriceTv;
    this.productRv = productRv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false so it returns the layout root rather than the
    // parent, which bind needs. Attaching is done afterwards by addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's ID.
    int id;
    // Lookups run top to bottom and stop at the first null. If both child_iv and product_rv are
    // missing, for example, only child_iv appears in the exception.
    missingId: {
      id = R.id.child_desc_tv;
      TextView childDescTv = rootView.findViewById(id);
      if (childDescTv == null) {
        break missingId;
      }

      id = R.id.child_iv;
      ImageView childIv = rootView.findViewById(id);
      if (childIv == null) {
        break missingId;
      }

      // A cast rather than a lookup; if the root is not a NestedScrollView, this throws
      // ClassCastException instead of the missing-view exception.
      NestedScrollView childNv = (NestedScrollView) rootView;

      id = R.id.child_title_tv;
      TextView childTitleTv = rootView.findViewById(id);
      if (childTitleTv == null) {
        break missingId;
      }

      // findViewById also finds views hidden with GONE, so these package and product checks pass
      // whatever their visibility.
      id = R.id.package_container;
      LinearLayout packageContainer = rootView.findViewById(id);
      if (packageContainer == null) {
        break missingId;
      }

      id = R.id.package_desc;
      TextView packageDesc = rootView.findViewById(id);
      if (packageDesc == null) {
        break missingId;
      }

      id = R.id.package_rv;
      RecyclerView packageRv = rootView.findViewById(id);
      if (packageRv == null) {
        break missingId;
      }

      id = R.id.package_title;
      TextView packageTitle = rootView.findViewById(id);
      if (packageTitle == null) {
        break missingId;
      }

      id = R.id.product_container;
      LinearLayout productContainer = rootView.findViewById(id);
      if (productContainer == null) {
        break missingId;
      }

      id = R.id.product_desc;
      TextView productDesc = rootView.findViewById(id);
      if (productDesc == null) {
        break missingId;
      }

      id = R.id.product_price_tv;
      TextView productPriceTv = rootView.findViewById(id);
      if (productPriceTv == null) {
        break missingId;
      }

      id = R.id.product_rv;
      RecyclerView productRv = rootView.findViewById(id);
      if (productRv == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. It is the same object as childNv,
      // so getRoot() and childNv return one view.
      return new FragmentChildBinding((NestedScrollView) rootView, childDescTv, childIv, childNv,
          childTitleTv, packageContainer, packageDesc, packageRv, packageTitle, productContainer,
          productDesc, productPriceTv, productRv);
    }
    // Only reached through a break, at which point id names the first missing view in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
