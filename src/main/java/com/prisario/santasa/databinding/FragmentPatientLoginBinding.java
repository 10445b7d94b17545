/*
 * Binds the patient login layout, whose root is a ScrollView, exposing a country code picker,
 * mobNumEt and otpEt inputs with optLayout, privacy checkbox and text, terms text, sign-in and
 * skip buttons, a progress bar, a tab layout, a title, a card and an edit image button. inflate
 * builds the tree from R.layout.fragment_patient_login and passes it to bind. bind looks up
 * fourteen ids in order and stops at the first one absent, throwing with its name. The root itself
 * also fills the scrollView field, so no lookup is made for it.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

public final class FragmentPatientLoginBinding implements ViewBinding {
  /**
   * The same instance as scrollView; bind assigns both from the passed view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CountryCodePicker countryCodeHolder;

  @NonNull
  public final ImageButton editModeImgBtn;

  @NonNull
  public final CardView loginCard;

  @NonNull
  public final TextInputEditText mobNumEt;

  @NonNull
  public final TextInputLayout optLayout;

  @NonNull
  public final TextInputEditText otpEt;

  @NonNull
  public final CheckBox privacyCb;

  @NonNull
  public final TextView privacyTv;

  /**
   * Not found by id but taken from the root, so scrollView and getRoot always return the same
   * ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button signInBtn;

  @NonNull
  public final ProgressBar signInProgressBar;

  @NonNull
  public final Button skipBtn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView termsTv;

  @NonNull
  public final TextView title;

  private FragmentPatientLoginBinding(@NonNull ScrollView rootView,
      @NonNull CountryCodePicker countryCodeHolder, @NonNull ImageButton editModeImgBtn,
      @NonNull CardView loginCard, @NonNull TextInputEditText mobNumEt,
      @NonNull TextInputLayout optLayout, @NonNull TextInputEditText otpEt,
      @NonNull CheckBox privacyCb, @NonNull TextView privacyTv, @NonNull ScrollView scrollView,
      @NonNull Button signInBtn, @NonNull ProgressBar signInProgressBar, @NonNull Button skipBtn,
      @NonNull TabLayout tabLayout, @NonNull TextView termsTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.countryCodeHolder = countryCodeHolder;
    this.editModeImgBtn = editModeImgBtn;
    this.loginCard = loginCard;
    this.mobNumEt = mobNumEt;
    this.optLayout = optLayout;
    this.otpEt = otpEt;
    this.privacyCb = privacyCb;
    this.privacyTv = privacyTv;
    this.scrollView = scrollView;
    this.signInBtn = signInBtn;
    this.signInProgressBar = signInProgressBar;
    this.skipBtn = skipBtn;
    this.tabLayout = tabLayout;
    this.termsTv = termsTv;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true it must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_patient_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Any of the fourteen lookups failing ends the block, so the throw reports only the first
      // missing id in this order.
      id = R.id.countryCodeHolder;
      CountryCodePicker countryCodeHolder = rootView.findViewById(id);
      if (countryCodeHolder == null) {
        break missingId;
      }

      id = R.id.edit_mode_img_btn;
      ImageButton editModeImgBtn = rootView.findViewById(id);
      if (editModeImgBtn == null) {
        break missingId;
      }

      id = R.id.login_card;
      CardView loginCard = rootView.findViewById(id);
      if (loginCard == null) {
        break missingId;
      }

      id = R.id.mob_num_et;
      TextInputEditText mobNumEt = rootView.findViewById(id);
      if (mobNumEt == null) {
        break missingId;
      }

      id = R.id.opt_layout;
      TextInputLayout optLayout = rootView.findViewById(id);
      if (optLayout == null) {
        break missingId;
      }

      id = R.id.otp_et;
      TextInputEditText otpEt = rootView.findViewById(id);
      if (otpEt == null) {
        break missingId;
      }

      id = R.id.privacy_cb;
      CheckBox privacyCb = rootView.findViewById(id);
      if (privacyCb == null) {
        break missingId;
      }

      id = R.id.privacy_tv;
      TextView privacyTv = rootView.findViewById(id);
      if (privacyTv == null) {
        break missingId;
      }

      // Here id still holds privacy_tv's id, but no break follows before id is set again, so a
      // later missing view is still reported by its own id.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.sign_in_btn;
      Button signInBtn = rootView.findViewById(id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_progress_bar;
      ProgressBar signInProgressBar = rootView.findViewById(id);
      if (signInProgressBar == null) {
        break missingId;
      }

      id = R.id.skip_btn;
      Button skipBtn = rootView.findViewById(id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.terms_tv;
      TextView termsTv = rootView.findViewById(id);
      if (termsTv == null) {
        break missingId;
      }

      // Checked last, so if title and an earlier view are both missing, the earlier one is
      // reported.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast here and earlier for scrollView, so two arguments carry the same
      // reference; a root that is not a ScrollView fails at the earlier cast.
      return new FragmentPatientLoginBinding((ScrollView) rootView, countryCodeHolder,
          editModeImgBtn, loginCard, mobNumEt, optLayout, otpEt, privacyCb, privacyTv, scrollView,
          signInBtn, signInProgressBar, skipBtn, tabLayout, termsTv, title);
    }
    // getResourceName maps the numeric id to its package:type/entry name so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
