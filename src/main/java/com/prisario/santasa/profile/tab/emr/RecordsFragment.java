/*
 * Shows the signed-in user's medical record files in a pull-to-refresh list backed by EmrAdapter.
 * After the views are bound, the stored user is loaded and a first fetch starts. Later fetches
 * start from a swipe or the retry button. Each fetch first checks connectivity, then makes an
 * asynchronous Retrofit call and maps the outcome to one status method. Each status method
 * switches between the list and a shared error layout and stops the refresh spinner, except that
 * setStatusRefreshing starts it.
 */
package com.prisario.santasa.profile.tab.emr;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prisario.santasa.R;
import com.prisario.santasa.network.RetrofitApiManager;
import com.prisario.santasa.network.RetrofitApiServices;
import com.prisario.santasa.profile.tab.emr.model.EmrFileList;
import com.prisario.santasa.signinpage.database.UserEntity;
import com.prisario.santasa.utilities.RealmController;
import com.prisario.santasa.utilities.Utilities;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class RecordsFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recordRv;
    private EmrAdapter emrAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View errorLayout;
    private ImageView errorLayoutIcon;
    private TextView errorLayoutTitle, errorLayoutDesc;
    private Button retryBtn;
    private UserEntity userProfile;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_records, container, false);
        // Must run before initialize, because initialize uses recordRv, and the first fetch may
        // call status methods that touch the error views and swipe layout.
        initViews(rootView);
        initialize(rootView);
        return rootView;
    }

    private void initViews(final View rootView) {
        errorLayout = rootView.findViewById(R.id.wifi_err_layout);
        errorLayoutTitle = rootView.findViewById(R.id.wifi_layout_label);
        errorLayoutDesc = rootView.findViewById(R.id.wifi_layout_desc);
        errorLayoutIcon = rootView.findViewById(R.id.wifi_icon_iv);
        recordRv = rootView.findViewById(R.id.emr_rv);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_to_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        retryBtn = rootView.findViewById(R.id.retry_btn);
        retryBtn.setOnClickListener(this);
    }

    private void initialize(final View rootView) {
        // Loaded once per view creation. Every later fetch sends this user's id.
        userProfile = RealmController.with(this).getUserInfo();
        recordRv.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(rootView.getContext());
        recordRv.setLayoutManager(llm);
        // Starts with an empty list, so no rows show until the first successful response.
        emrAdapter = new EmrAdapter(new ArrayList<>());
        recordRv.setAdapter(emrAdapter);
        startFetchTask(rootView.getContext());
    }

    @Override
    public void onRefresh() {
        startFetchTask(getContext());
    }

    @Override
    public void onClick(final View view) {
        // Only the retry button is wired to this listener, and the check keeps other views from
        // triggering a fetch.
        if (view == retryBtn) {
            startFetchTask(view.getContext());
        }
    }

    private void startFetchTask(final Context context) {
        // When offline, no request is made and the wifi-off error is shown instead.
        if (Utilities.isConnected(context)) {
            fetchEmrFileList();
        } else {
            setStatusNoInternet();
        }
    }

    private void fetchEmrFileList() {
        // Shows the spinner and the list, and hides the error layout, before the request. A retry
        // from the error screen therefore clears it at once.
        setStatusRefreshing();
        RetrofitApiServices service = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<EmrFileList> call = service.getEmrFileList("YOUR_API_KEY", userProfile.getUserId());
        // enqueue runs the request off the main thread. On Android, Retrofit delivers the
        // callbacks back on the main thread, where the views can be updated.
        call.enqueue(new Callback<EmrFileList>() {
            @Override
            public void onResponse(Call<EmrFileList> call, Response<EmrFileList> response) {
                // The response can arrive after the fragment is detached. Then getResources would
                // throw, so the result is dropped.
                if (isAdded()) {
                    if (response.isSuccessful() && response.body() != null) {
                        String status = response.body().getStatus();
                        // For example, status "1" with three files shows the list, status "1" with
                        // an empty list shows the no-files message, and "0" shows the connection
                        // error.
                        if (status.equals("1")) {
                            if (response.body().getData().size() > 0) {
                                setStatusSuccess();
                                // The adapter keeps the response's own list as its data.
                                emrAdapter.setData(response.body().getData());
                            } else {
                                setStatusNoItems();
                            }
                        } else if (status.equals("0")) {
                            setStatusFailure();
                        }
                    } else {
                        // Covers non-2xx responses and successful responses with an empty body.
                        setStatusFailure();
                    }
                }
            }

            @Override
            public void onFailure(Call<EmrFileList> call, Throwable throwable) {
                if (isAdded()) {
                    Timber.e(throwable, "onFailure");
                    setStatusFailure();
                }
            }
        });
    }

    /**
     * Uses the same conn_error text for both title and description, and leaves the list's
     * visibility as it was.
     */
    private void setStatusFailure() {
        setRefreshingFalse();
        errorLayout.setVisibility(View.VISIBLE);
        errorLayoutTitle.setText(getResources().getString(R.string.conn_error));
        errorLayoutDesc.setText(getResources().getString(R.string.conn_error));
        errorLayoutIcon.setImageResource(R.drawable.ic_sentiment_dissatisfied_black_24dp);
    }

    /**
     * Hides the list so only the offline message and icon remain.
     */
    private void setStatusNoInternet() {
        setRefreshingFalse();
        recordRv.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorLayoutTitle.setText(getResources().getString(R.string.conn_msg));
        errorLayoutDesc.setText(getResources().getString(R.string.internet_msg));
        errorLayoutIcon.setImageResource(R.drawable.ic_signal_wifi_off_black_24dp);
    }

    private void setStatusRefreshing() {
        setRefreshingTrue();
        recordRv.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    private void setStatusSuccess() {
        setRefreshingFalse();
        recordRv.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    private void setStatusNoItems() {
        setRefreshingFalse();
        recordRv.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorLayoutTitle.setText(getResources().getString(R.string.no_files_err));
        errorLayoutDesc.setText(getResources().getString(R.string.no_files_msg));
        errorLayoutIcon.setImageResource(R.drawable.ic_sentiment_dissatisfied_black_24dp);
    }

    /**
     * Only changes the state if needed. After a swipe the layout is already refreshing, so no
     * second start is requested.
     */
    private void setRefreshingTrue() {
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Stops the spinner only if it is running, so every status method can call this without
     * checking first.
     */
    private void setRefreshingFalse() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
