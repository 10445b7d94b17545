/*
 * Gives typed, non-null references to the views of the fragment_booking layout, so callers avoid
 * repeated findViewById calls. Either inflate method builds the tree from
 * R.layout.fragment_booking and passes its root to bind. bind looks up every required child by id
 * and hands the results to the private constructor. bind can also be called on a tree inflated
 * elsewhere, as long as its root is a RelativeLayout. If any required id is absent, no binding is
 * built and a NullPointerException naming that id is thrown. The object keeps no state beyond
 * final view references that are set once at construction.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, so every public field refers to a view found in the same tree
 * whose root is rootView.
 */
public final class FragmentBookingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the very view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout apptInfo;

  @NonNull
  public final CircleImageView callerIv;

  @NonNull
  public final TextView desigTv;

  @NonNull
  public final TextView docAddress;

  @NonNull
  public final LinearLayout docInfoLl;

  @NonNull
  public final TextView docNameTv;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final Button fileBtn;

  @NonNull
  public final TextView fileTitleTv;

  @NonNull
  public final TextView fileTv;

  /**
   * The four follow-up radio buttons are bound as separate fields next to their group followUpRg.
   * The binding keeps no selection state, so which one is checked must be read from the views.
   */
  @NonNull
  public final RadioButton followRbFollow;

  @NonNull
  public final RadioButton followRbNew;

  @NonNull
  public final RadioButton followRbReview;

  @NonNull
  public final RadioButton followRbRoutine;

  @NonNull
  public final RadioGroup followUpRg;

  @NonNull
  public final LinearLayout followUpRuler;

  @NonNull
  public final LinearLayout hospIdAttachLl;

  @NonNull
  public final EditText hospIdEt;

  @NonNull
  public final LinearLayout hospIdLl;

  @NonNull
  public final TextView hospIdTv;

  @NonNull
  public final LinearLayout locationLl;

  @NonNull
  public final EditText medRecordNumEt;

  @NonNull
  public final LinearLayout medRecordNumLl;

  @NonNull
  public final TextView medRecordTv;

  @NonNull
  public final EditText notesEt;

  @NonNull
  public final LinearLayout notesLl;

  @NonNull
  public final TextView onlinePayBenefitsTv;

  @NonNull
  public final EditText patientNameEt;

  @NonNull
  public final LinearLayout patientNameLl;

  /**
   * The two payment buttons are bound individually, apart from radiogroup, so each needs its own
   * id in the layout.
   */
  @NonNull
  public final RadioButton payLaterBtn;

  @NonNull
  public final RadioButton payNowBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final LinearLayout ruler;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView specialityTv;

  @NonNull
  public final TextView timeSlotInfoTv;

  private FragmentBookingBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout apptInfo,
      @NonNull CircleImageView callerIv, @NonNull TextView desigTv, @NonNull TextView docAddress,
      @NonNull LinearLayout docInfoLl, @NonNull TextView docNameTv, @NonNull Button doneBtn,
      @NonNull Button fileBtn, @NonNull TextView fileTitleTv, @NonNull TextView fileTv,
      @NonNull RadioButton followRbFollow, @NonNull RadioButton followRbNew,
      @NonNull RadioButton followRbReview, @NonNull RadioButton followRbRoutine,
      @NonNull RadioGroup followUpRg, @NonNull LinearLayout followUpRuler,
      @NonNull LinearLayout hospIdAttachLl, @NonNull EditText hospIdEt,
      @NonNull LinearLayout hospIdLl, @NonNull TextView hospIdTv, @NonNull LinearLayout locationLl,
      @NonNull EditText medRecordNumEt, @NonNull LinearLayout medRecordNumLl,
      @NonNull TextView medRecordTv, @NonNull EditText notesEt, @NonNull LinearLayout notesLl,
      @NonNull TextView onlinePayBenefitsTv, @NonNull EditText patientNameEt,
      @NonNull LinearLayout patientNameLl, @NonNull RadioButton payLaterBtn,
      @NonNull RadioButton payNowBtn, @NonNull ProgressBar progressBar,
      @NonNull RadioGroup radiogroup, @NonNull LinearLayout ruler,
      @NonNull NestedScrollView scrollView, @NonNull TextView specialityTv,
      @NonNull TextView timeSlotInfoTv) {
    this.rootView = rootView;
    this.apptInfo = apptInfo;
    this.callerIv = callerIv;
    this.desigTv = desigTv;
    this.docAddress = docAddress;
    this.docInfoLl = docInfoLl;
    this.docNameTv = docNameTv;
    this.doneBtn = doneBtn;
    this.fileBtn = fileBtn;
    this.fileTitleTv = fileTitleTv;
    this.fileTv = fileTv;
    this.followRbFollow = followRbFollow;
    this.followRbNew = followRbNew;
    this.followRbReview = followRbReview;
    this.followRbRoutine = followRbRoutine;
    this.followUpRg = followUpRg;
    this.followUpRuler = followUpRuler;
    this.hospIdAttachLl = hospIdAttachLl;
    this.hospIdEt = hospIdEt;
    this.hospIdLl = hospIdLl;
    this.hospIdTv = hospIdTv;
    this.locationLl = locationLl;
    this.medRecordNumEt = medRecordNumEt;
    this.medRecordNumLl = medRecordNumLl;
    this.medRecordTv = medRecordTv;
    this.notesEt = notesEt;
    this.notesLl = notesLl;
    this.onlinePayBenefitsTv = onlinePayBenefitsTv;
    this.patientNameEt = patientNameEt;
    this.patientNameLl = patientNameLl;
    this.payLaterBtn = payLaterBtn;
    this.payNowBtn = payNowBtn;
    this.progressBar = progressBar;
    this.radiogroup = radiogroup;
    this.ruler = ruler;
    this.scrollView = scrollView;
    this.specialityTv = specialityTv;
    this.timeSlotInfoTv = timeSlotInfoTv;
  }

  /**
   * Returns the view that was given to bind, or that inflate produced. It is narrowed to
   * RelativeLayout through a covariant override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attachment. The root's layout_ attributes are then not
   * turned into layout params, because there is no container type to build them from.
   */
  @NonNull
  public static FragmentBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent only lets the inflater build layout params
    // for the root. Attachment is done separately below, so bind always receives the layout root;
    // inflating with attachToRoot set to true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_booking, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. When it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a RelativeLayout and that holds every id below. findViewById
   * checks the root itself and descendants at any depth, and returns the first match.
   */
  @NonNull
  public static FragmentBookingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    // Control cannot fall off the end of this block, because its last statement returns. Leaving
    // it therefore only happens through a break, which means a lookup failed.
    missingId: {
      // Lookups run in this fixed order. If several views are missing, only the earliest one is
      // reported: a tree lacking both appt_info and caller_iv names appt_info.
      id = R.id.appt_info;
      LinearLayout apptInfo = rootView.findViewById(id);
      if (apptInfo == null) {
        break missingId;
      }

      id = R.id.caller_iv;
      // findViewById is generic, so the cast to CircleImageView happens at this assignment. A view
      // of another class under this id throws ClassCastException rather than reaching the
      // missing-view error.
      CircleImageView callerIv = rootView.findViewById(id);
      if (callerIv == null) {
        break missingId;
      }

      id = R.id.desig_tv;
      TextView desigTv = rootView.findViewById(id);
      if (desigTv == null) {
        break missingId;
      }

      id = R.id.doc_address;
      TextView docAddress = rootView.findViewById(id);
      if (docAddress == null) {
        break missingId;
      }

      id = R.id.doc_info_ll;
      LinearLayout docInfoLl = rootView.findViewById(id);
      if (docInfoLl == null) {
        break missingId;
      }

      id = R.id.doc_name_tv;
      TextView docNameTv = rootView.findViewById(id);
      if (docNameTv == null) {
        break missingId;
      }

      id = R.id.done_btn;
      Button doneBtn = rootView.findViewById(id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.file_btn;
      Button fileBtn = rootView.findViewById(id);
      if (fileBtn == null) {
        break missingId;
      }

      id = R.id.file_title_tv;
      TextView fileTitleTv = rootView.findViewById(id);
      if (fileTitleTv == null) {
        break missingId;
      }

      id = R.id.file_tv;
      TextView fileTv = rootView.findViewById(id);
      if (fileTv == null) {
        break missingId;
      }

      // Each follow-up button is checked on its own, even though followUpRg is bound below. A
      // missing button therefore fails binding even if the group is present.
      id = R.id.follow_rb_follow;
      RadioButton followRbFollow = rootView.findViewById(id);
      if (followRbFollow == null) {
        break missingId;
      }

      id = R.id.follow_rb_new;
      RadioButton followRbNew = rootView.findViewById(id);
      if (followRbNew == null) {
        break missingId;
      }

      id = R.id.follow_rb_review;
      RadioButton followRbReview = rootView.findViewById(id);
      if (followRbReview == null) {
        break missingId;
      }

      id = R.id.follow_rb_routine;
      RadioButton followRbRoutine = rootView.findViewById(id);
      if (followRbRoutine == null) {
        break missingId;
      }

      id = R.id.follow_up_rg;
      RadioGroup followUpRg = rootView.findViewById(id);
      if (followUpRg == null) {
        break missingId;
      }

      id = R.id.follow_up_ruler;
      LinearLayout followUpRuler = rootView.findViewById(id);
      if (followUpRuler == null) {
        break missingId;
      }

      id = R.id.hosp_id_attach_ll;
      LinearLayout hospIdAttachLl = rootView.findViewById(id);
      if (hospIdAttachLl == null) {
        break missingId;
      }

      id = R.id.hosp_id_et;
      EditText hospIdEt = rootView.findViewById(id);
      if (hospIdEt == null) {
        break missingId;
      }

      id = R.id.hosp_id_ll;
      LinearLayout hospIdLl = rootView.findViewById(id);
      if (hospIdLl == null) {
        break missingId;
      }

      id = R.id.hosp_id_tv;
      TextView hospIdTv = rootView.findViewById(id);
      if (hospIdTv == null) {
        break missingId;
      }

      id = R.id.location_ll;
      LinearLayout locationLl = rootView.findViewById(id);
      if (locationLl == null) {
        break missingId;
      }

      id = R.id.med_record_num_et;
      EditText medRecordNumEt = rootView.findViewById(id);
      if (medRecordNumEt == null) {
        break missingId;
      }

      id = R.id.med_record_num_ll;
      LinearLayout medRecordNumLl = rootView.findViewById(id);
      if (medRecordNumLl == null) {
        break missingId;
      }

      id = R.id.med_record_tv;
      TextView medRecordTv = rootView.findViewById(id);
      if (medRecordTv == null) {
        break missingId;
      }

      id = R.id.notes_et;
      EditText notesEt = rootView.findViewById(id);
      if (notesEt == null) {
        break missingId;
      }

      id = R.id.notes_ll;
      LinearLayout notesLl = rootView.findViewById(id);
      if (notesLl == null) {
        break missingId;
      }

      id = R.id.online_pay_benefits_tv;
      TextView onlinePayBenefitsTv = rootView.findViewById(id);
      if (onlinePayBenefitsTv == null) {
        break missingId;
      }

      id = R.id.patient_name_et;
      EditText patientNameEt = rootView.findViewById(id);
      if (patientNameEt == null) {
        break missingId;
      }

      id = R.id.patient_name_ll;
      LinearLayout patientNameLl = rootView.findViewById(id);
      if (patientNameLl == null) {
        break missingId;
      }

      id = R.id.pay_later_btn;
      RadioButton payLaterBtn = rootView.findViewById(id);
      if (payLaterBtn == null) {
        break missingId;
      }

      id = R.id.pay_now_btn;
      RadioButton payNowBtn = rootView.findViewById(id);
      if (payNowBtn == null) {
        break missingId;
      }

      // Like every other lookup, the progress bar is required, so a layout variant without it
      // cannot be bound.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = rootView.findViewById(id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.ruler;
      LinearLayout ruler = rootView.findViewById(id);
      if (ruler == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.speciality_tv;
      TextView specialityTv = rootView.findViewById(id);
      if (specialityTv == null) {
        break missingId;
      }

      id = R.id.time_slot_info_tv;
      TextView timeSlotInfoTv = rootView.findViewById(id);
      if (timeSlotInfoTv == null) {
        break missingId;
      }

      // The root is cast only after all child lookups succeed. A root that is not a RelativeLayout
      // fails here with ClassCastException, not with the missing-view error.
      return new FragmentBookingBinding((RelativeLayout) rootView, apptInfo, callerIv, desigTv,
          docAddress, docInfoLl, docNameTv, doneBtn, fileBtn, fileTitleTv, fileTv, followRbFollow,
          followRbNew, followRbReview, followRbRoutine, followUpRg, followUpRuler, hospIdAttachLl,
          hospIdEt, hospIdLl, hospIdTv, locationLl, medRecordNumEt, medRecordNumLl, medRecordTv,
          notesEt, notesLl, onlinePayBenefitsTv, patientNameEt, patientNameLl, payLaterBtn,
          payNowBtn, progressBar, radiogroup, ruler, scrollView, specialityTv, timeSlotInfoTv);
    }
    // Reached only through a break, with id holding the failing lookup. getResourceName turns the
    // number into its package:type/entry form. It throws Resources.NotFoundException itself if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, for example "Missing required view
    // with ID: " plus the resource name of appt_info when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
