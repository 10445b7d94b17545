/*
 * Lists appointments in a RecyclerView and picks the request by the role of the user stored in
 * Realm. A doctor's list comes from getDoctorAppointments for the date field, a patient's from
 * getPatientAppointments for the patient id. onCreateView loads the user, sets up the adapter and
 * the refresh triggers, and ends with onRefresh, so the first load starts as the view is built.
 * Every request goes through fetchBookings, which shows the progress bar, and each outcome ends in
 * showNotice, which stops the progress and refresh indicators and shows either the list or a
 * message.
 */
package com.prisario.santasa.profile.tab.bookings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prisario.santasa.R;
import com.prisario.santasa.databinding.FragmentBookedItemsBinding;
import com.prisario.santasa.network.RetrofitApiManager;
import com.prisario.santasa.network.RetrofitApiServices;
import com.prisario.santasa.profile.model.BookingList;
import com.prisario.santasa.signinpage.database.UserEntity;
import com.prisario.santasa.utilities.RealmController;
import com.prisario.santasa.utilities.UtilConstants;
import com.prisario.santasa.utilities.Utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * The bookings: a patient's own, or a doctor's for the date picked on the calendar (today, or the
 * date newInstance was given).
 */
public class BookedItemsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument key under which newInstance stores the doctor's date.
     */
    private static final String ARG_DATE = "booked_items_date";

    private FragmentBookedItemsBinding binding;
    private BookingAdapter bookingAdapter;
    private UserEntity user;
    /**
     * Date of the doctor's current list in yyyy-M-d; each fetchAppointment call replaces it, so a
     * swipe refresh reloads the day picked last.
     */
    private String date;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; the date
     * travels through the arguments bundle instead.
     */
    public BookedItemsFragment() {
    }

    /**
     * Pass the date as yyyy-M-d, the pattern onCreateView parses it with for the calendar.
     */
    public static BookedItemsFragment newInstance(String date) {
        BookedItemsFragment fragment = new BookedItemsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DATE, date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBookedItemsBinding.inflate(inflater, container, false);
        // The role and ids of this Realm user decide every request the fragment makes.
        user = RealmController.with(this).getUserInfo();
        // Today's date from Utilities is the fallback only when the fragment has no arguments at
        // all, as when it is built with the plain constructor.
        date = getArguments() != null ? getArguments().getString(ARG_DATE) : Utilities.getCurrentDate();

        // Starts empty; each response replaces the rows through setData.
        bookingAdapter = new BookingAdapter(new ArrayList<>());
        binding.bookingRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.bookingRv.setAdapter(bookingAdapter);
        binding.swipeToRefresh.setOnRefreshListener(this);
        // The reload button runs the same load as a swipe.
        binding.reloadBtn.setOnClickListener(v -> onRefresh());

        if (isDoctor()) {
            try {
                // Moves the calendar to the date; the single-letter M and d accept both padded and
                // unpadded month and day numbers.
                binding.calendarView.setDate(new SimpleDateFormat("yyyy-M-d").parse(date).getTime());
            } catch (ParseException e) {
                // A bad date is only logged: the calendar keeps its own date while the request
                // still uses the string.
                Timber.e(e, "date %s", date);
            }
            // CalendarView counts months from 0, hence month + 1; no zero padding is added, so
            // month 0 and day 7 give year-1-7, matching the yyyy-M-d pattern.
            binding.calendarView.setOnDateChangeListener((view, year, month, day) ->
                    fetchAppointment(year + "-" + (month + 1) + "-" + day));
        } else {
            // Patients have no date to choose, so the calendar container is hidden.
            binding.calContainer.setVisibility(View.GONE);
        }
        // First load, through the same path a swipe uses.
        onRefresh();
        return binding.getRoot();
    }

    private boolean isDoctor() {
        // Comparing from the constant makes a null role count as not a doctor; user itself must be
        // non-null.
        return UtilConstants.USER_ROLE_DOCTOR_STR.equals(user.getUserRole());
    }

    @Override
    public void onRefresh() {
        // A doctor's refresh reuses the stored date; a patient always gets the full list of their
        // appointments.
        if (isDoctor()) {
            fetchAppointment(date);
        } else {
            fetchBookings(RetrofitApiManager.getClient().create(RetrofitApiServices.class)
                    .getPatientAppointments("YOUR_API_KEY", user.getPatientId()));
        }
    }

    /** The doctor's appointments on the date, in the form yyyy-M-d. */
    public void fetchAppointment(String date) {
        // Storing the date makes later refreshes load this same day.
        this.date = date;
        fetchBookings(RetrofitApiManager.getClient().create(RetrofitApiServices.class)
                .getDoctorAppointments("YOUR_API_KEY", user.getUserId(), date));
    }

    private void fetchBookings(Call<BookingList> call) {
        binding.progressBar.setVisibility(View.VISIBLE);
        // Hides the earlier notice while the new request runs.
        binding.noticeCont.setVisibility(View.GONE);
        call.enqueue(new Callback<BookingList>() {
            @Override
            public void onResponse(Call<BookingList> call, Response<BookingList> response) {
                // The reply can come after the fragment has been removed; touching views or
                // calling getString then would fail, so the reply is dropped.
                if (!isAdded()) {
                    return;
                }
                // Success needs an HTTP success, a body and status "1"; any other reply counts as
                // an error.
                if (response.isSuccessful() && response.body() != null && "1".equals(response.body().getStatus())) {
                    bookingAdapter.setData(response.body().getData());
                    // An empty list shows the no-bookings message; a non-empty one passes null so
                    // the notice hides.
                    showNotice(response.body().getData().isEmpty() ? getString(R.string.no_bookings_msg) : null);
                } else {
                    // Clears earlier rows so a failed load does not leave a previous list beside
                    // the error.
                    bookingAdapter.setData(new ArrayList<>());
                    showNotice(getString(R.string.conn_error));
                }
            }

            @Override
            public void onFailure(Call<BookingList> call, Throwable t) {
                if (isAdded()) {
                    Timber.e(t, "bookings");
                    bookingAdapter.setData(new ArrayList<>());
                    // A failed call uses conn_msg, while a reply that is not a success above uses
                    // conn_error.
                    showNotice(getString(R.string.conn_msg));
                }
            }
        });
    }

    /** Shows the message, or the list when there is none. */
    private void showNotice(String message) {
        // Reached for each outcome while attached, so the progress bar and the swipe spinner stop
        // after every request.
        binding.progressBar.setVisibility(View.GONE);
        binding.swipeToRefresh.setRefreshing(false);
        // Null means rows were loaded: the notice hides and only the list shows.
        binding.noticeCont.setVisibility(message == null ? View.GONE : View.VISIBLE);
        binding.noticeTv.setText(message);
    }
}
