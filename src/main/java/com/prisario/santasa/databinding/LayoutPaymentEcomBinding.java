/*
 * Binds the views of the R.layout.layout_payment_ecom layout to typed fields so callers can reach
 * them without their own lookups. Either inflate overload creates the view tree and hands its root
 * to bind. bind finds twelve child views by id in a fixed order and builds the instance only when
 * every one is present; otherwise it throws, naming the first absent id. The instance only holds
 * references, so callers read the public fields and getRoot after construction.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class LayoutPaymentEcomBinding implements ViewBinding {
  /**
   * Top view of the bound tree, kept private and returned through getRoot with its RelativeLayout
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bookIdLl;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final ScrollView contentView;

  @NonNull
  public final RecyclerView itemRv;

  @NonNull
  public final TextView payAddrTv;

  @NonNull
  public final TextView payBookIdTv;

  @NonNull
  public final ImageView payIconIv;

  @NonNull
  public final RelativeLayout payId;

  @NonNull
  public final TextView payIdTv;

  @NonNull
  public final TextView paySubtitleTv;

  @NonNull
  public final TextView payTitleTv;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so instances come only from bind, which has already checked that no view is null and
   * that all of them sit under the same root.
   */
  private LayoutPaymentEcomBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bookIdLl,
      @NonNull Button closeBtn, @NonNull ScrollView contentView, @NonNull RecyclerView itemRv,
      @NonNull TextView payAddrTv, @NonNull TextView payBookIdTv, @NonNull ImageView payIconIv,
      @NonNull RelativeLayout payId, @NonNull TextView payIdTv, @NonNull TextView paySubtitleTv,
      @NonNull TextView payTitleTv, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bookIdLl = bookIdLl;
    this.closeBtn = closeBtn;
    this.contentView = contentView;
    this.itemRv = itemRv;
    this.payAddrTv = payAddrTv;
    this.payBookIdTv = payBookIdTv;
    this.payIconIv = payIconIv;
    this.payId = payId;
    this.payIdTv = payIdTv;
    this.paySubtitleTv = paySubtitleTv;
    this.payTitleTv = payTitleTv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentEcomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentEcomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can still build layout params for the
    // root from it, while attaching is left to the explicit addView below; a null parent is
    // therefore accepted here.
    View root = inflater.inflate(R.layout.layout_payment_ecom, parent, false);
    // Precondition: attachToParent true needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentEcomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // findViewById searches the root and its descendants in the order below, so when several views
    // are absent only the earliest is reported, e.g. book_id_ll before close_btn.
    missingId: {
      id = R.id.book_id_ll;
      RelativeLayout bookIdLl = rootView.findViewById(id);
      if (bookIdLl == null) {
        break missingId;
      }

      id = R.id.close_btn;
      Button closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.content_view;
      ScrollView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.item_rv;
      RecyclerView itemRv = rootView.findViewById(id);
      if (itemRv == null) {
        break missingId;
      }

      id = R.id.pay_addr_tv;
      TextView payAddrTv = rootView.findViewById(id);
      if (payAddrTv == null) {
        break missingId;
      }

      id = R.id.pay_book_id_tv;
      TextView payBookIdTv = rootView.findViewById(id);
      if (payBookIdTv == null) {
        break missingId;
      }

      id = R.id.pay_icon_iv;
      ImageView payIconIv = rootView.findViewById(id);
      if (payIconIv == null) {
        break missingId;
      }

      id = R.id.pay_id;
      RelativeLayout payId = rootView.findViewById(id);
      if (payId == null) {
        break missingId;
      }

      id = R.id.pay_id_tv;
      TextView payIdTv = rootView.findViewById(id);
      if (payIdTv == null) {
        break missingId;
      }

      id = R.id.pay_subtitle_tv;
      TextView paySubtitleTv = rootView.findViewById(id);
      if (paySubtitleTv == null) {
        break missingId;
      }

      id = R.id.pay_title_tv;
      TextView payTitleTv = rootView.findViewById(id);
      if (payTitleTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout; a different root type raises
      // ClassCastException here rather than a missing-view error.
      return new LayoutPaymentEcomBinding((RelativeLayout) rootView, bookIdLl, closeBtn,
          contentView, itemRv, payAddrTv, payBookIdTv, payIconIv, payId, payIdTv, paySubtitleTv,
          payTitleTv, progressBar);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name, so a missing close_btn yields a name ending in id/close_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
