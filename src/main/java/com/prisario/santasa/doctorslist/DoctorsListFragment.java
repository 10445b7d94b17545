/*
 * Fragment screen that lists doctors kept in Realm, with pull-to-refresh, a search box and a fixed
 * "how it works" section of six illustrated steps. onCreateView finds the views and attaches an
 * empty adapter. onViewCreated asks the hosting MainActivity to fetch doctors when Realm has none,
 * then subscribes to all stored doctors so each Realm change is pushed into the adapter.
 * onDestroyView drops that subscription. Typing in the search box runs a Realm query 300 ms after
 * each edit and shows either the matches or an empty-state text. The close button restores the
 * full list.
 */
package com.prisario.santasa.doctorslist;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prisario.santasa.R;
import com.prisario.santasa.doctorslist.database.DoctorEntity;
import com.prisario.santasa.landingactivity.MainActivity;
import com.prisario.santasa.utilities.RealmController;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import timber.log.Timber;

public class DoctorsListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        RealmChangeListener<RealmResults<DoctorEntity>> {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private DoctorListAdapter doctorListAdapter;
    private RealmController realmController;
    /**
     * All doctors from getAllDoctor. Assigned in onViewCreated, listened to until onDestroyView,
     * and handed back to the adapter when the search is closed.
     */
    private RealmResults<DoctorEntity> doctorEntityRealmResults;
    private  EditText searchEditText;
    private FrameLayout searchCloseButton;
    private TextView emptyView;

    public DoctorsListFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctors_list, container, false);

        Timber.e("onCreateView()");
        // initViews must run first, because initialize uses the recyclerView and searchEditText
        // fields it assigns.
        initViews(view);
        initialize(view);
        return view;
    }

    private void initViews(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipe_to_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = view.findViewById(R.id.recycler_view);
        searchEditText = view.findViewById(R.id.search_view);
        searchCloseButton = view.findViewById(R.id.search_close_btn);
        emptyView = view.findViewById(R.id.empty_view);
        initHowItWorks(view);
    }

    /**
     * Fills the six help steps with fixed icons and texts, and colours the title and every step
     * text black.
     */
    private void initHowItWorks(View view) {

        TextView titleTv = view.findViewById(R.id.quiz_help_title_tv);
        titleTv.setTextColor(Color.BLACK);
        ImageView one = view.findViewById(R.id.step_1_iv);
        ImageView two = view.findViewById(R.id.step_2_iv);
        ImageView third = view.findViewById(R.id.step_3_iv);
        ImageView fourth = view.findViewById(R.id.step_4_iv);
        ImageView fifth = view.findViewById(R.id.step_5_iv);
        ImageView six = view.findViewById(R.id.step_6_iv);

        one.setImageResource(R.drawable.ic_quiz_doc);
        two.setImageResource(R.drawable.ic_how_appt_2);
        third.setImageResource(R.drawable.ic_how_appt_3);
        fourth.setImageResource(R.drawable.ic_how_shop_step3);
        fifth.setImageResource(R.drawable.ic_how_appt_5);
        six.setImageResource(R.drawable.ic_how_shop_step4);

        TextView titleTv1 = view.findViewById(R.id.step_1_quiz_help_tv);
        titleTv1.setText(getResources().getString(R.string.how_to_appt_step_1));
        titleTv1.setTextColor(Color.BLACK);
        TextView titleTv2 = view.findViewById(R.id.step_2_quiz_help__tv);
        titleTv2.setText(getResources().getString(R.string.how_to_appt_step_2));
        titleTv2.setTextColor(Color.BLACK);
        TextView titleTv3 = view.findViewById(R.id.step_3_quiz_help__tv);
        titleTv3.setText(getResources().getString(R.string.how_to_appt_step_3));
        titleTv3.setTextColor(Color.BLACK);
        TextView titleTv4 = view.findViewById(R.id.step_4_quiz_help__tv);
        titleTv4.setText(getResources().getString(R.string.how_to_appt_step_4));
        titleTv4.setTextColor(Color.BLACK);
        TextView titleTv5 = view.findViewById(R.id.step_5_quiz_help__tv);
        titleTv5.setText(getResources().getString(R.string.how_to_appt_step_5));
        titleTv5.setTextColor(Color.BLACK);
        TextView titleTv6 = view.findViewById(R.id.step_6_quiz_help__tv);
        titleTv6.setText(getResources().getString(R.string.how_to_appt_step_6));
        titleTv6.setTextColor(Color.BLACK);
    }

    private void initialize(View view) {
        // The controller must exist before onViewCreated, which counts and loads doctors through
        // it; search queries use it too.
        realmController = RealmController.with(this);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                linearLayoutManager.getOrientation());
        Drawable drawable = ContextCompat.getDrawable(view.getContext(),R.drawable.divider_decoration);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // doctorEntityRealmResults is still null at this point, since it is first assigned in
        // onViewCreated, so the adapter starts with zero rows.
        doctorListAdapter = new DoctorListAdapter(getContext(), doctorEntityRealmResults);
        recyclerView.setAdapter(doctorListAdapter);
        initSearchView(view);
    }




    @Override
    public void onRefresh() {
        // Refreshing is delegated to the activity; the spinner keeps showing until
        // setRefreshingFalse is called.
        fetchDoctorsList();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fetch is requested only when Realm holds no doctors. Otherwise the stored rows are
        // shown as they are.
        if (realmController.getAllDoctorCount() == 0) {
            //fetch
            fetchDoctorsList();
        }

        doctorEntityRealmResults = realmController.getAllDoctor();
        // From here on, every change to the stored doctors reaches the adapter through onChange.
        doctorEntityRealmResults.addChangeListener(this);

    }

    private void fetchDoctorsList() {
        // getActivity is null once the fragment is detached, and no fetch is requested then.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.fetchDoctors();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the addChangeListener in onViewCreated, so no updates arrive after the view is
        // gone.
        doctorEntityRealmResults.removeChangeListener(this);
    }

    @Override
    public void onChange(RealmResults<DoctorEntity> results) {
        // Replaces whatever the adapter shows, including filtered search results, with the changed
        // full results.
        doctorListAdapter.setData(results);
    }

    public void setRefreshingFalse() {
        // Only a running spinner is stopped, so calling this when no refresh is in progress does
        // nothing.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void initSearchView(View view) {
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable query) {
                // Each edit posts its own runnable and none are removed. query is the live
                // Editable, read when the runnable runs, so typing "ab" quickly runs two queries
                // for "ab".
                new Handler().postDelayed(() -> {
                    RealmResults<DoctorEntity> results = realmController.queryDoctors(query.toString().trim());
                    // No match hides the list and shows the empty text. Otherwise the list is
                    // shown again with only the matches.
                    if (results.size() < 1) {
                        showEmptyView();
                    } else {
                        showDefaultRv();
                        doctorListAdapter.setData(results);
                    }
                },300);

                // The close button is visible only while the box holds text.
                if (query.length() == 0) {
                    searchCloseButton.setVisibility(View.GONE);
                } else {
                    searchCloseButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // Clearing the text also fires afterTextChanged. The delayed query for the empty text
        // still runs 300 ms later, and its result then decides what the list shows.
        searchCloseButton.setOnClickListener(v -> {
            //Clear text on edit text
            searchEditText.setText(null);
            searchCloseButton.setVisibility(View.GONE);

            //show default rv
            showDefaultRv();
            //Set default results
            doctorListAdapter.setData(doctorEntityRealmResults);
            //Hide keyboard
            hideSoftKeyboard(v);
        });
    }


    private void showEmptyView() {
        //hide recycler view
        recyclerView.setVisibility(View.GONE);
        //show empty view textview
        emptyView.setVisibility(View.VISIBLE);
    }

    private void showDefaultRv() {
        //hide empty view
        emptyView.setVisibility(View.GONE);
        //show rv
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The keyboard is hidden for the window holding v; flag 0 requests no special hide behaviour.
     */
    private void hideSoftKeyboard(View v) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

}
