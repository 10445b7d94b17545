/*
 * Binds the fragment_booked_items layout to typed references. That layout holds a booking list, a
 * calendar inside a NestedScrollView, a notice area with a reload button, a progress indicator and
 * a swipe-to-refresh container. inflate builds the tree and passes its root to bind. bind looks up
 * all eight views by id in a fixed order, and only after every one is found does it call the
 * private constructor. A missing view ends bind with a NullPointerException naming the first
 * absent id, and a view of the wrong type ends it with a ClassCastException.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

public final class FragmentBookedItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bookingRv;

  @NonNull
  public final NestedScrollView calContainer;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout noticeCont;

  @NonNull
  public final TextView noticeTv;

  /**
   * Typed as plain View, not ProgressBar, so only View methods are available without a cast, and
   * any widget with this id satisfies bind.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final Button reloadBtn;

  /**
   * SwipeRefreshLayout comes from androidx.swiperefreshlayout; bind casts the view with id
   * swipe_to_refresh to it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Only bind calls this, passing the root and eight views in field order; a new view needs a
   * field, a parameter, an assignment and a lookup kept in step.
   */
  private FragmentBookedItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bookingRv, @NonNull NestedScrollView calContainer,
      @NonNull CalendarView calendarView, @NonNull LinearLayout noticeCont,
      @NonNull TextView noticeTv, @NonNull View progressBar, @NonNull Button reloadBtn,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.bookingRv = bookingRv;
    this.calContainer = calContainer;
    this.calendarView = calendarView;
    this.noticeCont = noticeCont;
    this.noticeTv = noticeTv;
    this.progressBar = progressBar;
    this.reloadBtn = reloadBtn;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookedItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookedItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the RelativeLayout root that bind casts;
    // attaching is done on the next lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_booked_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookedItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups follow field order; the first null leaves the block with id still set, so later
    // views are never looked up.
    missingId: {
      id = R.id.booking_rv;
      RecyclerView bookingRv = rootView.findViewById(id);
      if (bookingRv == null) {
        break missingId;
      }

      id = R.id.cal_container;
      NestedScrollView calContainer = rootView.findViewById(id);
      if (calContainer == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.notice_cont;
      LinearLayout noticeCont = rootView.findViewById(id);
      if (noticeCont == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeTv = rootView.findViewById(id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The result is assigned to View, so no type cast happens here; this lookup can fail only by
      // returning null.
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reload_btn;
      Button reloadBtn = rootView.findViewById(id);
      if (reloadBtn == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      // Each typed lookup casts its result, so a view with this id that is not a
      // SwipeRefreshLayout throws ClassCastException rather than reaching the null check.
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // Reached only when all eight views exist; the root must also be a RelativeLayout, or this
      // cast throws.
      return new FragmentBookedItemsBinding((RelativeLayout) rootView, bookingRv, calContainer,
          calendarView, noticeCont, noticeTv, progressBar, reloadBtn, swipeToRefresh);
    }
    // Example: with notice_tv and reload_btn both absent, the loop stops at notice_tv, so only a
    // name such as package:id/notice_tv appears after "Missing required view with ID: ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
