/*
 * Binds the fragment_add_new_user form layout to typed references for its 22 child views: text
 * fields and their layouts, a spinner, a CountryCodePicker, two radio buttons, a progress bar and
 * a submit button. inflate builds the view tree and passes its root to bind. bind looks up every
 * view by id in a fixed order and only then calls the private constructor, so a returned binding
 * never holds a null field. The first id that cannot be found aborts the whole bind with a
 * NullPointerException naming it, and no partial binding is produced.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

public final class FragmentAddNewUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText addrEt;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final LinearLayout bpLayout;

  @NonNull
  public final Spinner bpSpinner;

  /**
   * The type comes from the com.hbb20 library; bind casts the view found under
   * R.id.countryCodeHolder to it.
   */
  @NonNull
  public final CountryCodePicker countryCodeHolder;

  @NonNull
  public final TextInputEditText dobEt;

  @NonNull
  public final TextInputLayout dobLayout;

  @NonNull
  public final TextInputEditText emailEt;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText firstNameEt;

  @NonNull
  public final TextInputLayout firstNameLl;

  /**
   * Unlike most text fields here, landlineEt is bound without a matching TextInputLayout field.
   */
  @NonNull
  public final TextInputEditText landlineEt;

  @NonNull
  public final TextInputEditText lastNameEt;

  @NonNull
  public final TextInputLayout lastNameLl;

  @NonNull
  public final LinearLayout mobLayout;

  @NonNull
  public final TextInputEditText mobNumEt;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton radioFemale;

  @NonNull
  public final RadioButton radioMale;

  @NonNull
  public final LinearLayout sexLayout;

  @NonNull
  public final Button submitBtn;

  /**
   * Takes the root plus 22 views in field order, and only bind calls it. Adding a view therefore
   * means keeping a field, a parameter here, an assignment and a lookup in bind in step.
   */
  private FragmentAddNewUserBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText addrEt, @NonNull TextInputLayout addressLayout,
      @NonNull LinearLayout bpLayout, @NonNull Spinner bpSpinner,
      @NonNull CountryCodePicker countryCodeHolder, @NonNull TextInputEditText dobEt,
      @NonNull TextInputLayout dobLayout, @NonNull TextInputEditText emailEt,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText firstNameEt,
      @NonNull TextInputLayout firstNameLl, @NonNull TextInputEditText landlineEt,
      @NonNull TextInputEditText lastNameEt, @NonNull TextInputLayout lastNameLl,
      @NonNull LinearLayout mobLayout, @NonNull TextInputEditText mobNumEt,
      @NonNull TextInputLayout phoneLayout, @NonNull ProgressBar progressBar,
      @NonNull RadioButton radioFemale, @NonNull RadioButton radioMale,
      @NonNull LinearLayout sexLayout, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.addrEt = addrEt;
    this.addressLayout = addressLayout;
    this.bpLayout = bpLayout;
    this.bpSpinner = bpSpinner;
    this.countryCodeHolder = countryCodeHolder;
    this.dobEt = dobEt;
    this.dobLayout = dobLayout;
    this.emailEt = emailEt;
    this.emailLayout = emailLayout;
    this.firstNameEt = firstNameEt;
    this.firstNameLl = firstNameLl;
    this.landlineEt = landlineEt;
    this.lastNameEt = lastNameEt;
    this.lastNameLl = lastNameLl;
    this.mobLayout = mobLayout;
    this.mobNumEt = mobNumEt;
    this.phoneLayout = phoneLayout;
    this.progressBar = progressBar;
    this.radioFemale = radioFemale;
    this.radioMale = radioMale;
    this.sexLayout = sexLayout;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's XML layout parameters are not resolved against any container,
   * and nothing is attached; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentAddNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root rather than the parent, which
    // bind needs for its lookups and its cast.
    View root = inflater.inflate(R.layout.fragment_add_new_user, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, because addView is called on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in field order. The first null breaks out of the block with id still holding
    // that lookup's id, and every later lookup is skipped.
    missingId: {
      id = R.id.addr_et;
      // findViewById searches rootView and its descendants. The result is cast to the declared
      // type, so a view with this id but of another type throws ClassCastException and never
      // reaches the null check.
      TextInputEditText addrEt = rootView.findViewById(id);
      if (addrEt == null) {
        break missingId;
      }

      id = R.id.address_layout;
      TextInputLayout addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.bp_layout;
      LinearLayout bpLayout = rootView.findViewById(id);
      if (bpLayout == null) {
        break missingId;
      }

      id = R.id.bp_spinner;
      Spinner bpSpinner = rootView.findViewById(id);
      if (bpSpinner == null) {
        break missingId;
      }

      // Unlike the other ids this one is camel-case; R.id.countryCodeHolder must match the id in
      // the layout exactly.
      id = R.id.countryCodeHolder;
      CountryCodePicker countryCodeHolder = rootView.findViewById(id);
      if (countryCodeHolder == null) {
        break missingId;
      }

      id = R.id.dob_et;
      TextInputEditText dobEt = rootView.findViewById(id);
      if (dobEt == null) {
        break missingId;
      }

      id = R.id.dob_layout;
      TextInputLayout dobLayout = rootView.findViewById(id);
      if (dobLayout == null) {
        break missingId;
      }

      id = R.id.email_et;
      TextInputEditText emailEt = rootView.findViewById(id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = rootView.findViewById(id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.first_name_et;
      TextInputEditText firstNameEt = rootView.findViewById(id);
      if (firstNameEt == null) {
        break missingId;
      }

      id = R.id.first_name_ll;
      TextInputLayout firstNameLl = rootView.findViewById(id);
      if (firstNameLl == null) {
        break missingId;
      }

      id = R.id.landline_et;
      TextInputEditText landlineEt = rootView.findViewById(id);
      if (landlineEt == null) {
        break missingId;
      }

      id = R.id.last_name_et;
      TextInputEditText lastNameEt = rootView.findViewById(id);
      if (lastNameEt == null) {
        break missingId;
      }

      id = R.id.last_name_ll;
      TextInputLayout lastNameLl = rootView.findViewById(id);
      if (lastNameLl == null) {
        break missingId;
      }

      id = R.id.mob_layout;
      LinearLayout mobLayout = rootView.findViewById(id);
      if (mobLayout == null) {
        break missingId;
      }

      id = R.id.mob_num_et;
      TextInputEditText mobNumEt = rootView.findViewById(id);
      if (mobNumEt == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      // progress_bar is an id in other layouts too, but the search stays within this rootView, so
      // only this form's view is bound.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radio_female;
      RadioButton radioFemale = rootView.findViewById(id);
      if (radioFemale == null) {
        break missingId;
      }

      id = R.id.radio_male;
      RadioButton radioMale = rootView.findViewById(id);
      if (radioMale == null) {
        break missingId;
      }

      id = R.id.sex_layout;
      LinearLayout sexLayout = rootView.findViewById(id);
      if (sexLayout == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      // Reached only after all 22 lookups return non-null; the root must be a RelativeLayout, or
      // the cast throws ClassCastException.
      return new FragmentAddNewUserBinding((RelativeLayout) rootView, addrEt, addressLayout,
          bpLayout, bpSpinner, countryCodeHolder, dobEt, dobLayout, emailEt, emailLayout,
          firstNameEt, firstNameLl, landlineEt, lastNameEt, lastNameLl, mobLayout, mobNumEt,
          phoneLayout, progressBar, radioFemale, radioMale, sexLayout, submitBtn);
    }
    // Example: if dob_et and email_et are both absent, the loop stops at dob_et, so the message
    // reads "Missing required view with ID: " followed by a name such as package:id/dob_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
