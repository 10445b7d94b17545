/*
 * Binds the layout_payment layout: a RelativeLayout root holding a ScrollView, a progress bar, a
 * close button, an icon, four RelativeLayout groups and seven text views. inflate builds the tree
 * and passes it to bind, which looks up fifteen children by id and keeps them in final fields. The
 * lookups run in alphabetical order of their id names and stop at the first absent one, whose name
 * goes into a NullPointerException. A binding object therefore exists only when every view was
 * found.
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
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class LayoutPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * book_id_ll, doc_name, pay_id and time are typed as RelativeLayout rather than text views. The
   * view under each of these ids must be a RelativeLayout, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout bookIdLl;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final ScrollView contentView;

  @NonNull
  public final RelativeLayout docName;

  @NonNull
  public final TextView payAddrTv;

  @NonNull
  public final TextView payApptTimeTv;

  @NonNull
  public final TextView payBookIdTv;

  @NonNull
  public final TextView payDocNameTv;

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

  @NonNull
  public final RelativeLayout time;

  private LayoutPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bookIdLl, @NonNull Button closeBtn,
      @NonNull ScrollView contentView, @NonNull RelativeLayout docName,
      @NonNull TextView payAddrTv, @NonNull TextView payApptTimeTv,
      @NonNull TextView payBookIdTv, @NonNull TextView payDocNameTv,
      @NonNull ImageView payIconIv, @NonNull RelativeLayout payId, @NonNull TextView payIdTv,
      @NonNull TextView paySubtitleTv, @NonNull TextView payTitleTv,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout time) {
    this.rootView = rootView;
    this.bookIdLl = bookIdLl;
    this.closeBtn = closeBtn;
    this.contentView = contentView;
    this.docName = docName;
    this.payAddrTv = payAddrTv;
    this.payApptTimeTv = payApptTimeTv;
    this.payBookIdTv = payBookIdTv;
    this.payDocNameTv = payDocNameTv;
    this.payIconIv = payIconIv;
    this.payId = payId;
    this.payIdTv = payIdTv;
    this.paySubtitleTv = paySubtitleTv;
    this.payTitleTv = payTitleTv;
    this.progressBar = progressBar;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the inflated root. Attaching is held back so that it
    // happens at most once, in the branch below.
    View root = inflater.inflate(R.layout.layout_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // With fifteen lookups, the reported id locates the failure. If only pay_id_tv is missing, the
    // ten lookups before it succeed and id equals R.id.pay_id_tv at the break. The message then
    // names it rather than pay_id, which was found just before.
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

      // doc_name refers to a RelativeLayout group, while pay_doc_name_tv, looked up later, is a
      // text view. The two ids are distinct, and both must be present.
      id = R.id.doc_name;
      RelativeLayout docName = rootView.findViewById(id);
      if (docName == null) {
        break missingId;
      }

      id = R.id.pay_addr_tv;
      TextView payAddrTv = rootView.findViewById(id);
      if (payAddrTv == null) {
        break missingId;
      }

      id = R.id.pay_appt_time_tv;
      TextView payApptTimeTv = rootView.findViewById(id);
      if (payApptTimeTv == null) {
        break missingId;
      }

      id = R.id.pay_book_id_tv;
      TextView payBookIdTv = rootView.findViewById(id);
      if (payBookIdTv == null) {
        break missingId;
      }

      id = R.id.pay_doc_name_tv;
      TextView payDocNameTv = rootView.findViewById(id);
      if (payDocNameTv == null) {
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

      // time is the last lookup, so a layout missing only this id still runs all fourteen earlier
      // searches before throwing.
      id = R.id.time;
      RelativeLayout time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the lookup order
      // above. Swapping two arguments of the same type, such as two TextViews, would still compile
      // but would wire fields to the wrong views.
      return new LayoutPaymentBinding((RelativeLayout) rootView, bookIdLl, closeBtn, contentView,
          docName, payAddrTv, payApptTimeTv, payBookIdTv, payDocNameTv, payIconIv, payId, payIdTv,
          paySubtitleTv, payTitleTv, progressBar, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
