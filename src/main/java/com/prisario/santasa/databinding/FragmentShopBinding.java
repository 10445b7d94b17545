/*
 * Binds the shop layout, whose root is a SwipeRefreshLayout wrapping a NestedScrollView with three
 * parallel groups (drug, lab and scan), each having a title, description, label and RecyclerView.
 * It also carries a cart button, two plain views and two included layouts exposed as nested
 * bindings rather than raw views. inflate builds R.layout.fragment_shop and hands the root to
 * bind, which resolves all nineteen children in field order and throws a NullPointerException
 * naming the first missing id. swipeToRefresh is not looked up but is the root itself, so it and
 * getRoot() return the same object.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class FragmentShopBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final View blockView;

  @NonNull
  public final Button cartBtn;

  @NonNull
  public final TextView drugDesc;

  @NonNull
  public final RecyclerView drugRv;

  @NonNull
  public final TextView drugTitle;

  @NonNull
  public final TextView drugTv;

  @NonNull
  public final View emptySpace;

  /**
   * Nested binding for an included layout; its children are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final HowToTakeQuizBinding howToQuizLayout;

  @NonNull
  public final TextView labDesc;

  @NonNull
  public final RecyclerView labRv;

  @NonNull
  public final TextView labTitle;

  @NonNull
  public final TextView labTv;

  @NonNull
  public final NestedScrollView nestedViews;

  @NonNull
  public final TextView scanDesc;

  @NonNull
  public final RecyclerView scanRv;

  @NonNull
  public final TextView scanTitle;

  @NonNull
  public final TextView scanTv;

  /**
   * Same object as rootView, cast from the view passed to bind.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Nested binding for the included wifi error layout, built after its container view is found.
   */
  @NonNull
  public final WifiOffLayoutBinding wifiErrLayout;

  private FragmentShopBinding(@NonNull SwipeRefreshLayout rootView, @NonNull View blockView,
      @NonNull Button cartBtn, @NonNull TextView drugDesc, @NonNull RecyclerView drugRv,
      @NonNull TextView drugTitle, @NonNull TextView drugTv, @NonNull View emptySpace,
      @NonNull HowToTakeQuizBinding howToQuizLayout, @NonNull TextView labDesc,
      @NonNull RecyclerView labRv, @NonNull TextView labTitle, @NonNull TextView labTv,
      @NonNull NestedScrollView nestedViews, @NonNull TextView scanDesc,
      @NonNull RecyclerView scanRv, @NonNull TextView scanTitle, @NonNull TextView scanTv,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull WifiOffLayoutBinding wifiErrLayout) {
    this.rootView = rootView;
    this.blockView = blockView;
    this.cartBtn = cartBtn;
    this.drugDesc = drugDesc;
    this.drugRv = drugRv;
    this.drugTitle = drugTitle;
    this.drugTv = drugTv;
    this.emptySpace = emptySpace;
    this.howToQuizLayout = howToQuizLayout;
    this.labDesc = labDesc;
    this.labRv = labRv;
    this.labTitle = labTitle;
    this.labTv = labTv;
    this.nestedViews = nestedViews;
    this.scanDesc = scanDesc;
    this.scanRv = scanRv;
    this.scanTitle = scanTitle;
    this.scanTv = scanTv;
    this.swipeToRefresh = swipeToRefresh;
    this.wifiErrLayout = wifiErrLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root; parent only supplies layout params,
    // and attachToParent true requires parent to be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Lookups run in alphabetical field order and each sets id before searching, so the first
      // null leaves id pointing at that view.
      id = R.id.block_view;
      View blockView = rootView.findViewById(id);
      if (blockView == null) {
        break missingId;
      }

      id = R.id.cart_btn;
      Button cartBtn = rootView.findViewById(id);
      if (cartBtn == null) {
        break missingId;
      }

      id = R.id.drug_desc;
      TextView drugDesc = rootView.findViewById(id);
      if (drugDesc == null) {
        break missingId;
      }

      id = R.id.drug_rv;
      RecyclerView drugRv = rootView.findViewById(id);
      if (drugRv == null) {
        break missingId;
      }

      id = R.id.drug_title;
      TextView drugTitle = rootView.findViewById(id);
      if (drugTitle == null) {
        break missingId;
      }

      id = R.id.drug_tv;
      TextView drugTv = rootView.findViewById(id);
      if (drugTv == null) {
        break missingId;
      }

      id = R.id.empty_space;
      View emptySpace = rootView.findViewById(id);
      if (emptySpace == null) {
        break missingId;
      }

      id = R.id.how_to_quiz_layout;
      View howToQuizLayout = rootView.findViewById(id);
      if (howToQuizLayout == null) {
        break missingId;
      }
      // Called only after the null check above, so the nested bind always receives a non-null
      // container view.
      HowToTakeQuizBinding binding_howToQuizLayout = HowToTakeQuizBinding.bind(howToQuizLayout);

      id = R.id.lab_desc;
      TextView labDesc = rootView.findViewById(id);
      if (labDesc == null) {
        break missingId;
      }

      id = R.id.lab_rv;
      RecyclerView labRv = rootView.findViewById(id);
      if (labRv == null) {
        break missingId;
      }

      id = R.id.lab_title;
      TextView labTitle = rootView.findViewById(id);
      if (labTitle == null) {
        break missingId;
      }

      id = R.id.lab_tv;
      TextView labTv = rootView.findViewById(id);
      if (labTv == null) {
        break missingId;
      }

      id = R.id.nested_views;
      NestedScrollView nestedViews = rootView.findViewById(id);
      if (nestedViews == null) {
        break missingId;
      }

      id = R.id.scan_desc;
      TextView scanDesc = rootView.findViewById(id);
      if (scanDesc == null) {
        break missingId;
      }

      id = R.id.scan_rv;
      RecyclerView scanRv = rootView.findViewById(id);
      if (scanRv == null) {
        break missingId;
      }

      id = R.id.scan_title;
      TextView scanTitle = rootView.findViewById(id);
      if (scanTitle == null) {
        break missingId;
      }

      id = R.id.scan_tv;
      TextView scanTv = rootView.findViewById(id);
      if (scanTv == null) {
        break missingId;
      }

      // The root must be a SwipeRefreshLayout; another type throws ClassCastException.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.wifi_err_layout;
      View wifiErrLayout = rootView.findViewById(id);
      if (wifiErrLayout == null) {
        break missingId;
      }
      WifiOffLayoutBinding binding_wifiErrLayout = WifiOffLayoutBinding.bind(wifiErrLayout);

      // Arguments must match the constructor's parameter order exactly; many share the TextView or
      // RecyclerView type, so swapping two of them would still compile but leave fields bound to
      // the wrong views.
      return new FragmentShopBinding((SwipeRefreshLayout) rootView, blockView, cartBtn, drugDesc,
          drugRv, drugTitle, drugTv, emptySpace, binding_howToQuizLayout, labDesc, labRv, labTitle,
          labTv, nestedViews, scanDesc, scanRv, scanTitle, scanTv, swipeToRefresh,
          binding_wifiErrLayout);
    }
    // Reached only via break: if every view up to scan_title is found but scan_tv is not, id is
    // R.id.scan_tv and the message names it, while wifi_err_layout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
