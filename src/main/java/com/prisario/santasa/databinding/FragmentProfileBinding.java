/*
 * Wraps the profile layout so callers reach its views through typed final fields instead of
 * repeated findViewById calls. Both inflate methods end in bind, and a caller can also pass an
 * already inflated tree straight to bind. bind looks up each required view by id in a fixed order
 * and calls the private constructor only when every lookup has succeeded, so an instance never
 * holds a null field. If any lookup fails, bind stops and throws with the name of the missing id,
 * and no instance is created.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one reference per view of the profile layout. All of them are final and set once in the
 * constructor, so a binding stays tied to the view tree it was built from and must be rebuilt if
 * that layout is inflated again.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Because it is typed as RelativeLayout, the layout's top view
   * must be a RelativeLayout, which bind enforces with a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The edit text and its TextInputLayout wrapper are kept as separate fields because text is read
   * from the edit text while hints and error messages belong to the layout.
   */
  @NonNull
  public final TextInputEditText addrEt;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final RecyclerView apptRv;

  @NonNull
  public final LinearLayout bpLayout;

  @NonNull
  public final Spinner bpSpinner;

  @NonNull
  public final CircleImageView callerIv;

  @NonNull
  public final CountryCodePicker countryCodeHolder;

  @NonNull
  public final TextInputEditText dobEt;

  @NonNull
  public final TextInputLayout dobLayout;

  @NonNull
  public final TextView editMsg;

  @NonNull
  public final TextInputEditText emailEt;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText firstNameEt;

  @NonNull
  public final TextInputLayout firstNameLl;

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
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final ProgressBar progressBarDetail;

  @NonNull
  public final ProgressBar progressBarRv;

  @NonNull
  public final RadioButton radioFemale;

  @NonNull
  public final RadioButton radioMale;

  @NonNull
  public final TextView rvTitle;

  /**
   * Typed as a plain View, so only View-level calls are available on it without a cast.
   */
  @NonNull
  public final View section;

  @NonNull
  public final LinearLayout sexLayout;

  @NonNull
  public final RelativeLayout upcomingApptLayout;

  @NonNull
  public final Button updateBtn;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   * The constructor only stores references and does no lookups of its own.
   */
  private FragmentProfileBinding(@NonNull RelativeLayout rootView, @NonNull TextInputEditText addrEt,
      @NonNull TextInputLayout addressLayout, @NonNull RecyclerView apptRv,
      @NonNull LinearLayout bpLayout, @NonNull Spinner bpSpinner,
      @NonNull CircleImageView callerIv, @NonNull CountryCodePicker countryCodeHolder,
      @NonNull TextInputEditText dobEt, @NonNull TextInputLayout dobLayout,
      @NonNull TextView editMsg, @NonNull TextInputEditText emailEt,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText firstNameEt,
      @NonNull TextInputLayout firstNameLl, @NonNull TextInputEditText landlineEt,
      @NonNull TextInputEditText lastNameEt, @NonNull TextInputLayout lastNameLl,
      @NonNull LinearLayout mobLayout, @NonNull TextInputEditText mobNumEt,
      @NonNull LinearLayout nameLayout, @NonNull TextView nameTv,
      @NonNull TextInputLayout phoneLayout, @NonNull ProgressBar progressBarDetail,
      @NonNull ProgressBar progressBarRv, @NonNull RadioButton radioFemale,
      @NonNull RadioButton radioMale, @NonNull TextView rvTitle, @NonNull View section,
      @NonNull LinearLayout sexLayout, @NonNull RelativeLayout upcomingApptLayout,
      @NonNull Button updateBtn) {
    this.rootView = rootView;
    this.addrEt = addrEt;
    this.addressLayout = addressLayout;
    this.apptRv = apptRv;
    this.bpLayout = bpLayout;
    this.bpSpinner = bpSpinner;
    this.callerIv = callerIv;
    this.countryCodeHolder = countryCodeHolder;
    this.dobEt = dobEt;
    this.dobLayout = dobLayout;
    this.editMsg = editMsg;
    this.emailEt = emailEt;
    this.emailLayout = emailLayout;
    this.firstNameEt = firstNameEt;
    this.firstNameLl = firstNameLl;
    this.landlineEt = landlineEt;
    this.lastNameEt = lastNameEt;
    this.lastNameLl = lastNameLl;
    this.mobLayout = mobLayout;
    this.mobNumEt = mobNumEt;
    this.nameLayout = nameLayout;
    this.nameTv = nameTv;
    this.phoneLayout = phoneLayout;
    this.progressBarDetail = progressBarDetail;
    this.progressBarRv = progressBarRv;
    this.radioFemale = radioFemale;
    this.radioMale = radioMale;
    this.rvTitle = rvTitle;
    this.section = section;
    this.sexLayout = sexLayout;
    this.upcomingApptLayout = upcomingApptLayout;
    this.updateBtn = updateBtn;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to RelativeLayout. This is the view to
   * attach or hand back as content; the other fields are its descendants.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. The new tree is attached nowhere, and its root gets no
   * layout params from a parent.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because parent is dereferenced when
   * attaching.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout's own root rather than
    // the parent, which is the view bind needs. When parent is given, the inflater still uses it
    // to build layout params for that root.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs. If bind then throws for a missing view, the root is
      // left already added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a RelativeLayout containing every id below, whether it
   * came from inflate or from elsewhere.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and reassigned before each lookup, so after a break it
    // still holds the id that was not found. For example, if caller_iv is absent, the first five
    // lookups succeed, the sixth breaks with id equal to R.id.caller_iv, and that name goes into
    // the message.
    int id;
    // The labeled block gives every failed lookup a single exit. Each null check breaks out past
    // the return and falls through to the throw after the block. No lookup after the first missing
    // one is ever made.
    missingId: {
      id = R.id.addr_et;
      // findViewById searches rootView and all of its descendants. Its result is cast to the
      // declared type on assignment, so a view with this id but of another class fails here with
      // ClassCastException rather than taking the null path.
      TextInputEditText addrEt = rootView.findViewById(id);
      if (addrEt == null) {
        break missingId;
      }

      id = R.id.address_layout;
      TextInputLayout addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.appt_rv;
      RecyclerView apptRv = rootView.findViewById(id);
      if (apptRv == null) {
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

      id = R.id.caller_iv;
      CircleImageView callerIv = rootView.findViewById(id);
      if (callerIv == null) {
        break missingId;
      }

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

      id = R.id.edit_msg;
      TextView editMsg = rootView.findViewById(id);
      if (editMsg == null) {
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

      id = R.id.name_layout;
      LinearLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_detail;
      ProgressBar progressBarDetail = rootView.findViewById(id);
      if (progressBarDetail == null) {
        break missingId;
      }

      id = R.id.progress_bar_rv;
      ProgressBar progressBarRv = rootView.findViewById(id);
      if (progressBarRv == null) {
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

      id = R.id.rv_title;
      TextView rvTitle = rootView.findViewById(id);
      if (rvTitle == null) {
        break missingId;
      }

      id = R.id.section;
      View section = rootView.findViewById(id);
      if (section == null) {
        break missingId;
      }

      id = R.id.sex_layout;
      LinearLayout sexLayout = rootView.findViewById(id);
      if (sexLayout == null) {
        break missingId;
      }

      id = R.id.upcoming_appt_layout;
      RelativeLayout upcomingApptLayout = rootView.findViewById(id);
      if (upcomingApptLayout == null) {
        break missingId;
      }

      id = R.id.update_btn;
      Button updateBtn = rootView.findViewById(id);
      if (updateBtn == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned non-null. The cast of the root to RelativeLayout
      // happens here, after the lookups, so a root of another type fails with ClassCastException
      // only once every child id has been found.
      return new FragmentProfileBinding((RelativeLayout) rootView, addrEt, addressLayout, apptRv,
          bpLayout, bpSpinner, callerIv, countryCodeHolder, dobEt, dobLayout, editMsg, emailEt,
          emailLayout, firstNameEt, firstNameLl, landlineEt, lastNameEt, lastNameLl, mobLayout,
          mobNumEt, nameLayout, nameTv, phoneLayout, progressBarDetail, progressBarRv, radioFemale,
          radioMale, rvTitle, section, sexLayout, upcomingApptLayout, updateBtn);
    }
    // Converts the integer id into its full resource name, so the message identifies the view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, which keeps its @NonNull return promise. A caller
    // catching this exception gets a message naming the missing view's resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
