package com.prisario.santasa.booking;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;
import com.prisario.santasa.booking.model.AppointmentItem;
import com.prisario.santasa.booking.model.AppointmentList;
import com.prisario.santasa.network.RetrofitApiManager;
import com.prisario.santasa.network.RetrofitApiServices;
import com.prisario.santasa.utilities.SpacesItemDecoration;
import com.prisario.santasa.utilities.Utilities;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Frag for selecting date & time to book appointment
 */
public class SelectTimeActivityFragment extends Fragment
{
    // recview span count
    public static final int SPAN_COUNT = 2;

    // delay for network call API
    public static final int NETWORK_CALL_DELAY = 2000;

    // True in case of video call
    private final static String KEY_VIDEO_CALL = "ARG_VIDEO_cALL";
    //Number of days the appointment calendar should display
    private static final int NUM_OF_DAYS_CAL = 30;
    // adapter for recyclerview
    private TimeSlotAdapter timeSlotAdapter;
    // recyclerview to display the slots
    private RecyclerView timeRv;
    // text to TextView to display the status of the network call
    private TextView statusTv;
    // Image to signify the status of network call
    private ImageView statusIv;
    // progress bar indicator for network call
    private ProgressBar progressBar;
    // doctor user id
    private String docUserId;
    // the date selected for which the appointment is to be made
    private String appointmentDate;
    // calendar tool
    private HorizontalCalendar horizontalCalendar;
    /*
    flag indicating whether appointment is in-hospital
    or Video
     */
    private boolean isVideo = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View fragLayout = inflater.inflate(R.layout.fragment_select_time, container, false);

        // The same "key_doctor_id" key is written by newInstance and by the activity's intent;
        // renaming one without the others loses the id.
        docUserId = getArguments().getString("key_doctor_id");
        isVideo = getArguments().getBoolean(KEY_VIDEO_CALL, false);

        initViews(fragLayout);
        initialize(fragLayout);

        return fragLayout;
    }

    /**
     * Static factory method to return instance of {@link SelectTimeActivityFragment}
     *
     * @return instance of {@link SelectTimeActivityFragment}
     */
    public static SelectTimeActivityFragment newInstance(String docUserId, boolean isVideo)
    {
        SelectTimeActivityFragment selectTimeActivityFragment = new SelectTimeActivityFragment();
        Bundle args = new Bundle();
        args.putString("key_doctor_id", docUserId);
        args.putBoolean(KEY_VIDEO_CALL, isVideo);
        selectTimeActivityFragment.setArguments(args);
        return selectTimeActivityFragment;
    }

    /**
     * Initialize the views
     *
     * @param fragLayout view containing the views
     */
    private void initViews(View fragLayout)
    {
        timeRv = fragLayout.findViewById(R.id.time_rv);
        statusTv = fragLayout.findViewById(R.id.time_tv);
        progressBar = fragLayout.findViewById(R.id.time_progress_bar);
        statusIv = fragLayout.findViewById(R.id.no_cal_iv);
    }

    /**
     * Initialize and setup the view to display the slots for the date
     * selected via the Calendar
     *
     * @param fragLayout the view containing the views
     */
    private void initialize(View fragLayout)
    {
        // init calender view
        setUpCal(fragLayout);

        // android recommends this, in case if content of the RV does not change the view size
        timeRv.setHasFixedSize(true);

        // initialize empty ArrayList for adapter
        // load the data once the date is selected in the Calendar
        List<AppointmentItem> appointmentList = new ArrayList<>();
        // appointmentDate is still null here because setupFirstDay sets it afterwards; the adapter
        // gets the real date only through setData.
        timeSlotAdapter = new TimeSlotAdapter(fragLayout.getContext(), appointmentList, docUserId,
                appointmentDate, isVideo);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);

        // code to set the Grid size of the slot number 0 for 2 columns
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                int viewType = timeSlotAdapter.getItemViewType(position);
                // Title rows fill both columns of the SPAN_COUNT grid.
                if (viewType == timeSlotAdapter.VIEWTYPE_SLOT_TITLE)
                {
                    /*
                     # span size for header slot
                     Header should have 2, since its a 2 column grid
                     */
                    return SPAN_COUNT;
                }
                // span for slot time ie 1
                return 1;
            }
        });

        timeRv.addItemDecoration(new SpacesItemDecoration(fragLayout.getContext(), R.dimen.dimen_8dp));
        timeRv.setLayoutManager(layoutManager);
        timeRv.setAdapter(timeSlotAdapter);

        // load the appointments of the current day when the screen is opened
        setupFirstDay();

    }

    /**
     * To load the appointments of the current day when
     * the activity is opened
     */
    private void setupFirstDay()
    {
        // setting up the appointment date for the current date
        Calendar cal = Calendar.getInstance();
        // Month is zero-based in Calendar, hence the +1. No zero padding is added, so 5 March 2024
        // becomes "2024-3-5", and this exact string is what the request and the booking screen
        // receive.
        appointmentDate = cal.get(Calendar.YEAR) + "-"
                + (cal.get(Calendar.MONTH) + 1) + "-"
                + cal.get(Calendar.DATE);

        // CHECK FOR CONNECTION  and fragment attached to activity
        if (isAdded() && getContext()!=null)
        {
            if (Utilities.isConnected(getContext()))
            {
                statusFindAppointmentDates();
                // The first day is fetched at once, while later selections wait for
                // NETWORK_CALL_DELAY.
                getAppointmentDates(appointmentDate);
            }
            else
            {
                statusNoInternet();
            }
        }
    }

    /**
     * Set up the Calendler view
     *
     * @param fragLayout the view which contains the calendar view
     */
    private void setUpCal(View fragLayout)
    {

        // The calendar spans today through NUM_OF_DAYS_CAL days ahead, 31 dates in all, five
        // visible at once.
        Calendar startDate = Calendar.getInstance();

        // calculate the end date of calendar ie, NUM_OF_DAYS from today
        Calendar endDate = Calendar.getInstance();
        // adding today date + NUM_OF_Days
        endDate.add(Calendar.DATE, NUM_OF_DAYS_CAL);

        // init horizontal calender
        horizontalCalendar = new HorizontalCalendar.Builder(fragLayout, R.id.calendarView)
                .range(startDate, endDate)
                .datesNumberOnScreen(5)
                .build();

        // add listener to listen to the date selection
        horizontalCalendar.setCalendarListener(horizontalCalendarListener);
    }

    /**
     * listener to listen to the event when a date is selected
     * in the Horizontal Calendar View
     */
    private HorizontalCalendarListener horizontalCalendarListener = new HorizontalCalendarListener()
    {
        @Override
        public void onDateSelected(Calendar date, int position)
        {
            // get the calendar date
            appointmentDate = date.get(Calendar.YEAR)+"-"
                    +(date.get(Calendar.MONTH)+1)+"-"
                    +date.get(Calendar.DATE);

            // CHECK FOR CONNECTION  and fragment attached to activity
            if (getContext()!=null)
            {
                if (Utilities.isConnected(getContext()))
                {
                    statusFindAppointmentDates();

                    // adding a delay to initiate the network call, when the date is selected
                    handler.postDelayed(() -> getAppointmentDates(appointmentDate), NETWORK_CALL_DELAY);
                }
                else
                {
                    statusNoInternet();
                }
            }

        }
    };

    // handler for delaying network call
    final Handler handler = new Handler();

    /**
     * Get the appointment Dates of corresponding doctor
     *
     * @param apptDate the date of the appointment to be booked
     */
    private void getAppointmentDates(final String apptDate)
    {
        // disable touch, click, key interactions
        disableInteraction();

        RetrofitApiServices apiServices = RetrofitApiManager.getClient().create(RetrofitApiServices.class);

        // Video maps to type "2" and in-hospital to "0".
        String appointmentType = isVideo ? "2" : "0";

        final Call<AppointmentList> responseCall = apiServices
                .getCategorizedAppointmentList("YOUR_SECURITY_KEY", docUserId, apptDate, appointmentType);

        responseCall.enqueue(new Callback<AppointmentList>()
        {
            @Override
            public void onResponse(Call<AppointmentList> call,
                                   Response<AppointmentList> response)
            {
                // CHECK whether fragment  attached to activity
                if (isAdded())
                {
                    // enable touch, click, key interactions
                    enableInteraction();

                    if (response.isSuccessful() && response.body() != null)
                    {
                        // check status
                        if (response.body().getStatus().equals("1"))
                        {
                            // appointment found, set data
                            statusAppointmentFound();
                            // The date sent with the request, not the current field, is handed to
                            // the adapter, so slots and date stay paired even if the selection
                            // changed meanwhile.
                            timeSlotAdapter.setData(response.body().getAppointmentItems(), apptDate);
                        }
                        else if (response.body().getStatus().equals("0"))
                        {
                            // appointment not found
                            statusAppointmentNotFound();
                        }
                        else
                        {
                            statusFailure();
                        }
                    }
                    else
                    {
                        statusFailure();
                    }
                }
            }

            @Override
            public void onFailure(Call<AppointmentList> call, Throwable t)
            {
                // check whether fragment  attached to activity
                if (isAdded())
                {
                    // The interaction unlock runs only while attached; after detach the window
                    // flag is left to the activity.
                    Timber.e(t, "onFailure()");
                    // connection failure
                    statusFailure();

                    // enable touch, click, key interactions
                    enableInteraction();
                }
            }
        });
    }

    private void enableInteraction()
    {
        // requireActivity() throws IllegalStateException when detached; it is caught so a late
        // call only logs.
        try
        {
            requireActivity().getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        catch (IllegalStateException e)
        {
            Timber.e(e,"activity or context is null");
        }
    }

    private void disableInteraction()
    {
        try
        {
            requireActivity().getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        catch (IllegalStateException e)
        {
            Timber.e(e,"activity or context is null");
        }
    }

    /**
     * Hide appointment view, display "No internet" message and no internet icon
     */
    private void statusNoInternet()
    {
        timeRv.setVisibility(View.GONE);

        statusTv.setVisibility(View.VISIBLE);
        statusTv.setText(getResources().getString(R.string.internet_issue));

        statusIv.setVisibility(View.VISIBLE);
        statusIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_signal_wifi_off_black_24dp));

        progressBar.setVisibility(View.GONE);
    }

    /**
     * Visually display a screen stating that an appointment matching the selected date
     * is found. Hide the status text and image
     */
    private void statusAppointmentFound()
    {
        timeRv.setVisibility(View.VISIBLE);
        statusIv.setVisibility(View.GONE);
        statusTv.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Visually display a screen stating that an appointment matching the selected date
     * is not found
     */
    private void statusAppointmentNotFound()
    {
        timeRv.setVisibility(View.GONE);

        statusTv.setVisibility(View.VISIBLE);
        statusTv.setText(getResources().getString(R.string.no_appt_msg));

        statusIv.setVisibility(View.VISIBLE);
        statusIv.setImageDrawable(getResources().getDrawable(R.drawable.no_dates_cal));

        progressBar.setVisibility(View.GONE);
    }

    /**
     * Hide appointment view, display "Connection Error" message and error icon
     */
    private void statusFailure()
    {
        timeRv.setVisibility(View.GONE);
        statusIv.setVisibility(View.VISIBLE);
        statusIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_sentiment_dissatisfied_black_24dp));
        statusTv.setVisibility(View.VISIBLE);
        statusTv.setText(getResources().getString(R.string.conn_error));
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Display progress bar informing users that appointment for the selected date are being searched
     */
    private void statusFindAppointmentDates()
    {
        statusTv.setVisibility(View.GONE);
        statusIv.setVisibility(View.GONE);
        timeRv.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }
}
