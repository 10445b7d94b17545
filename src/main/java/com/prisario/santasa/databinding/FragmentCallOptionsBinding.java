/*
 * Gives typed, non-null references to the views of the fragment_call_options layout. inflate
 * builds the tree from R.layout.fragment_call_options and passes its root to bind. bind finds each
 * required child by id in a fixed order and hands them, together with the root, to the private
 * constructor. The root must be a ConstraintLayout, and it is stored both as the private root and
 * as the public filesCl field. The first missing id stops binding with a NullPointerException that
 * carries that id's resource name.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

/**
 * Built only through bind, so each field holds a view from the same tree as rootView.
 */
public final class FragmentCallOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView apptCardTitle;

  @NonNull
  public final CardView apptDetailCv;

  /**
   * Typed as a plain View, so a view of any class under this id satisfies the lookup. The same
   * holds for the other two separator fields.
   */
  @NonNull
  public final View apptSeparator;

  /**
   * A ConstraintLayout Barrier is bound like any other view and must be present under barrier6 for
   * binding to succeed.
   */
  @NonNull
  public final Barrier barrier6;

  @NonNull
  public final TextView dataDate;

  @NonNull
  public final TextView dataName;

  @NonNull
  public final TextView dataTime;

  /**
   * Not looked up by id: bind assigns the root itself here, so filesCl and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout filesCl;

  @NonNull
  public final CardView filesCv;

  @NonNull
  public final ProgressBar filesProgressBar;

  @NonNull
  public final RecyclerView filesRv;

  @NonNull
  public final View filesSeparator;

  @NonNull
  public final TextView filesStatusTv;

  @NonNull
  public final TextView filesTitle;

  @NonNull
  public final Button joinRoomBtn;

  @NonNull
  public final Button lastMileTest;

  @NonNull
  public final Button prescBtn;

  @NonNull
  public final CardView purposeCv;

  @NonNull
  public final TextView purposeData;

  @NonNull
  public final View purposeSeparator;

  @NonNull
  public final TextView purposeTitle;

  @NonNull
  public final TextView titleDate;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView titleTime;

  @NonNull
  public final Button uploadFileBtn;

  /**
   * Only stores references and performs no checks. Non-nullness comes from bind, which calls this
   * only after every lookup succeeds.
   */
  private FragmentCallOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView apptCardTitle, @NonNull CardView apptDetailCv, @NonNull View apptSeparator,
      @NonNull Barrier barrier6, @NonNull TextView dataDate, @NonNull TextView dataName,
      @NonNull TextView dataTime, @NonNull ConstraintLayout filesCl, @NonNull CardView filesCv,
      @NonNull ProgressBar filesProgressBar, @NonNull RecyclerView filesRv,
      @NonNull View filesSeparator, @NonNull TextView filesStatusTv, @NonNull TextView filesTitle,
      @NonNull Button joinRoomBtn, @NonNull Button lastMileTest, @NonNull Button prescBtn,
      @NonNull CardView purposeCv, @NonNull TextView purposeData, @NonNull View purposeSeparator,
      @NonNull TextView purposeTitle, @NonNull TextView titleDate, @NonNull TextView titleName,
      @NonNull TextView titleTime, @NonNull Button uploadFileBtn) {
    this.rootView = rootView;
    this.apptCardTitle = apptCardTitle;
    this.apptDetailCv = apptDetailCv;
    this.apptSeparator = apptSeparator;
    this.barrier6 = barrier6;
    this.dataDate = dataDate;
    this.dataName = dataName;
    this.dataTime = dataTime;
    this.filesCl = filesCl;
    this.filesCv = filesCv;
    this.filesProgressBar = filesProgressBar;
    this.filesRv = filesRv;
    this.filesSeparator = filesSeparator;
    this.filesStatusTv = filesStatusTv;
    this.filesTitle = filesTitle;
    this.joinRoomBtn = joinRoomBtn;
    this.lastMileTest = lastMileTest;
    this.prescBtn = prescBtn;
    this.purposeCv = purposeCv;
    this.purposeData = purposeData;
    this.purposeSeparator = purposeSeparator;
    this.purposeTitle = purposeTitle;
    this.titleDate = titleDate;
    this.titleName = titleName;
    this.titleTime = titleTime;
    this.uploadFileBtn = uploadFileBtn;
  }

  /**
   * Returns the root that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a container.
   */
  @NonNull
  public static FragmentCallOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself, which
    // bind expects. parent only supplies the type used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_call_options, parent, false);
    // With attachToParent set to true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root that contains every id below, searched at any depth by
   * findViewById.
   */
  @NonNull
  public static FragmentCallOptionsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    // The block ends in a return, so execution only leaves it through a break after a failed
    // lookup.
    missingId: {
      // Reporting follows this order: if both appt_card_title and data_date are missing, only
      // appt_card_title is named.
      id = R.id.appt_card_title;
      TextView apptCardTitle = rootView.findViewById(id);
      if (apptCardTitle == null) {
        break missingId;
      }

      id = R.id.appt_detail_cv;
      CardView apptDetailCv = rootView.findViewById(id);
      if (apptDetailCv == null) {
        break missingId;
      }

      id = R.id.appt_separator;
      View apptSeparator = rootView.findViewById(id);
      if (apptSeparator == null) {
        break missingId;
      }

      id = R.id.barrier6;
      Barrier barrier6 = rootView.findViewById(id);
      if (barrier6 == null) {
        break missingId;
      }

      id = R.id.data_date;
      TextView dataDate = rootView.findViewById(id);
      if (dataDate == null) {
        break missingId;
      }

      id = R.id.data_name;
      TextView dataName = rootView.findViewById(id);
      if (dataName == null) {
        break missingId;
      }

      id = R.id.data_time;
      TextView dataTime = rootView.findViewById(id);
      if (dataTime == null) {
        break missingId;
      }

      // No lookup and no null check happen here: the root is cast and reused. This step cannot
      // break out, and a root that is not a ConstraintLayout fails here with ClassCastException
      // before the files_cv lookup runs.
      ConstraintLayout filesCl = (ConstraintLayout) rootView;

      id = R.id.files_cv;
      CardView filesCv = rootView.findViewById(id);
      if (filesCv == null) {
        break missingId;
      }

      id = R.id.files_progress_bar;
      ProgressBar filesProgressBar = rootView.findViewById(id);
      if (filesProgressBar == null) {
        break missingId;
      }

      id = R.id.files_rv;
      // The generic findViewById casts at this assignment, so a non-RecyclerView under files_rv
      // throws ClassCastException instead of the missing-view error.
      RecyclerView filesRv = rootView.findViewById(id);
      if (filesRv == null) {
        break missingId;
      }

      id = R.id.files_separator;
      View filesSeparator = rootView.findViewById(id);
      if (filesSeparator == null) {
        break missingId;
      }

      id = R.id.files_status_tv;
      TextView filesStatusTv = rootView.findViewById(id);
      if (filesStatusTv == null) {
        break missingId;
      }

      id = R.id.files_title;
      TextView filesTitle = rootView.findViewById(id);
      if (filesTitle == null) {
        break missingId;
      }

      id = R.id.join_room_btn;
      Button joinRoomBtn = rootView.findViewById(id);
      if (joinRoomBtn == null) {
        break missingId;
      }

      id = R.id.last_mile_test;
      Button lastMileTest = rootView.findViewById(id);
      if (lastMileTest == null) {
        break missingId;
      }

      id = R.id.presc_btn;
      Button prescBtn = rootView.findViewById(id);
      if (prescBtn == null) {
        break missingId;
      }

      id = R.id.purpose_cv;
      CardView purposeCv = rootView.findViewById(id);
      if (purposeCv == null) {
        break missingId;
      }

      id = R.id.purpose_data;
      TextView purposeData = rootView.findViewById(id);
      if (purposeData == null) {
        break missingId;
      }

      id = R.id.purpose_separator;
      View purposeSeparator = rootView.findViewById(id);
      if (purposeSeparator == null) {
        break missingId;
      }

      id = R.id.purpose_title;
      TextView purposeTitle = rootView.findViewById(id);
      if (purposeTitle == null) {
        break missingId;
      }

      id = R.id.title_date;
      TextView titleDate = rootView.findViewById(id);
      if (titleDate == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.title_time;
      TextView titleTime = rootView.findViewById(id);
      if (titleTime == null) {
        break missingId;
      }

      id = R.id.upload_file_btn;
      Button uploadFileBtn = rootView.findViewById(id);
      if (uploadFileBtn == null) {
        break missingId;
      }

      // The same cast already succeeded for filesCl, so by this point it cannot fail.
      return new FragmentCallOptionsBinding((ConstraintLayout) rootView, apptCardTitle, apptDetailCv,
          apptSeparator, barrier6, dataDate, dataName, dataTime, filesCl, filesCv, filesProgressBar,
          filesRv, filesSeparator, filesStatusTv, filesTitle, joinRoomBtn, lastMileTest, prescBtn,
          purposeCv, purposeData, purposeSeparator, purposeTitle, titleDate, titleName, titleTime,
          uploadFileBtn);
    }
    // Reached only by a break. The numeric id is turned into its package:type/entry name, and an
    // id unknown to these resources makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, for example the name of
    // upload_file_btn when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
