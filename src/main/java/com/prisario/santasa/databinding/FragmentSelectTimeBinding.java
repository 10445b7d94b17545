/*
 * Binds the time selection layout, rooted in a RelativeLayout, to a HorizontalCalendarView, an
 * image, a progress bar, a RecyclerView and a text view. inflate builds
 * R.layout.fragment_select_time and forwards the root to bind. bind checks the five children one
 * at a time in the order of the fields; the first null stops the search and becomes the reported
 * id, so a returned instance always has all five set. Views are only located and stored here, with
 * no listeners or state added.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

public final class FragmentSelectTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalCalendarView calendarView;

  @NonNull
  public final ImageView noCalIv;

  @NonNull
  public final ProgressBar timeProgressBar;

  @NonNull
  public final RecyclerView timeRv;

  @NonNull
  public final TextView timeTv;

  private FragmentSelectTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalCalendarView calendarView, @NonNull ImageView noCalIv,
      @NonNull ProgressBar timeProgressBar, @NonNull RecyclerView timeRv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.noCalIv = noCalIv;
    this.timeProgressBar = timeProgressBar;
    this.timeRv = timeRv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root rather than parent, which is
    // what bind must receive; addView then attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // findViewById searches the root and its descendants, so a child with this id anywhere in
      // the tree satisfies the lookup.
      id = R.id.calendarView;
      HorizontalCalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.no_cal_iv;
      ImageView noCalIv = rootView.findViewById(id);
      if (noCalIv == null) {
        break missingId;
      }

      id = R.id.time_progress_bar;
      ProgressBar timeProgressBar = rootView.findViewById(id);
      if (timeProgressBar == null) {
        break missingId;
      }

      id = R.id.time_rv;
      RecyclerView timeRv = rootView.findViewById(id);
      if (timeRv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order; the cast requires a
      // RelativeLayout root.
      return new FragmentSelectTimeBinding((RelativeLayout) rootView, calendarView, noCalIv,
          timeProgressBar, timeRv, timeTv);
    }
    // With calendarView, no_cal_iv and time_progress_bar found but time_rv missing, id is
    // R.id.time_rv here and the message names it; time_tv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
