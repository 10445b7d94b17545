/*
 * Shows a three-column grid of categories fetched from the server, with contact and social buttons
 * that use settings from the same response. onCreateView finds the views, builds the grid with an
 * empty adapter and starts a first load. Pull-to-refresh and the retry button start the same load
 * through fetchMoreTask, which checks connectivity first. A load hides both panels and shows the
 * spinner. Its callback, if the fragment is still added, either fills the adapter and stores the
 * settings or shows the error panel with a connection message.
 */
package com.prisario.santasa.more;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prisario.santasa.R;
import com.prisario.santasa.more.model.MoreResponse;
import com.prisario.santasa.more.model.Settings;
import com.prisario.santasa.network.RetrofitApiManager;
import com.prisario.santasa.network.RetrofitApiServices;
import com.prisario.santasa.utilities.GridItemOffsetDecoration;
import com.prisario.santasa.utilities.UtilConstants;
import com.prisario.santasa.utilities.Utilities;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class MoreFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Number of grid columns given to GridLayoutManager in setUpRecyclerView.
     */
    public static final int SPAN_COUNT = 3;

    private RecyclerView moreRv;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View noInternetLayout;
    private TextView noInternetLayoutDesc;
    private LinearLayout contentLl;
    private ImageButton fbIb;
    private ImageButton twIb;
    private ImageButton pinIb;

    private CategoryAdapter categoryAdapter;
    /**
     * Holds the settings from the last response with status "1". A later failed load leaves the
     * previous value in place rather than clearing it.
     */
    private Settings settings;
    /**
     * Serialises settings into a string extra, since the whole object is handed to
     * ContactDetailActivity as JSON text.
     */
    private Gson gson;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View parentView = inflater.inflate(R.layout.fragment_more, container, false);
        // initViews must run before initialize, because setUpRecyclerView and fetchMoreTask use
        // the view fields it assigns.
        initViews(parentView);
        initialize(parentView);
        return parentView;
    }

    private void initViews(View parentView) {
        moreRv = parentView.findViewById(R.id.more_rv);
        noInternetLayout = parentView.findViewById(R.id.wifi_err_layout);
        noInternetLayoutDesc = parentView.findViewById(R.id.wifi_layout_desc);
        contentLl = parentView.findViewById(R.id.content_ll);
        fbIb = parentView.findViewById(R.id.fb_btn);
        twIb = parentView.findViewById(R.id.tw_btn);
        pinIb = parentView.findViewById(R.id.pin_btn);
        // The fragment is the single click listener for all six buttons, and onClick tells them
        // apart by view id.
        fbIb.setOnClickListener(this);
        twIb.setOnClickListener(this);
        pinIb.setOnClickListener(this);

        swipeRefreshLayout = parentView.findViewById(R.id.more_str);
        swipeRefreshLayout.setOnRefreshListener(this);

        Button retryBtn = parentView.findViewById(R.id.retry_btn);
        retryBtn.setOnClickListener(this);

        Button contact_details_btn = parentView.findViewById(R.id.contact_details_btn);
        contact_details_btn.setOnClickListener(this);


    }

    private void initialize(View parentView) {

        gson = new Gson();
        setUpRecyclerView(parentView);
        fetchMoreTask();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.contact_details_btn:
                // settings stays null until a load returns status "1", so this button does
                // nothing before then.
                if (settings != null) {
                    Intent contactDetailsIntent = new Intent(view.getContext(), ContactDetailActivity.class);
                    // The receiver must read the extra under this exact key and parse it back with
                    // the same field names.
                    contactDetailsIntent.putExtra("app_section_more_settings", gson.toJson(settings));
                    startActivity(contactDetailsIntent);
                }
                break;

            case R.id.retry_btn:

                // check network availability
                if (Utilities.isConnected(view.getContext())) {
                    // When connected, retry runs the full load. When offline, it shows the same
                    // panel as fetchMoreTask, plus a snackbar so the tap gets visible feedback.
                    fetchMoreTask();
                } else {

                    noInternetLayout.setVisibility(View.VISIBLE);
                    contentLl.setVisibility(View.GONE);
                    noInternetLayoutDesc.setText(getResources().getString(R.string.internet_msg));
                    Snackbar.make(view, view.getResources().getString(R.string.internet_msg), Snackbar.LENGTH_SHORT).show();
                }
                break;
            // Like the contact button, the social buttons wait for the first loaded settings.
            case R.id.fb_btn:
                if (settings != null) openWebPage(settings.getFacebookUrl(), view.getContext());
                break;

            case R.id.tw_btn:
                if (settings != null) openWebPage(settings.getTwitterUrl(), view.getContext());
                break;

            case R.id.pin_btn:
                if (settings != null) openWebPage(settings.getPinterestUrl(), view.getContext());
                break;

        }

    }

    /**
     * Offline, it stops the spinner, which the swipe gesture may already have started, and shows
     * the no-internet panel without calling the server.
     */
    private void fetchMoreTask() {

        if (Utilities.isConnected(getContext())) {
            fetchMoreData();
        } else {
            setRefreshingFalse();
            contentLl.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
            noInternetLayoutDesc.setText(getResources().getString(R.string.internet_msg));
        }
    }

    @Override
    public void onRefresh() {
        fetchMoreTask();
    }

    private void setUpRecyclerView(View parent) {


        GridItemOffsetDecoration itemDecoration = new GridItemOffsetDecoration(parent.getContext(),
                R.dimen.dimen_4dp);
        moreRv.addItemDecoration(itemDecoration);
        // setHasFixedSize tells the RecyclerView that adapter changes never resize it, so data
        // updates skip a full layout pass of the list's own bounds.
        moreRv.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        moreRv.setLayoutManager(layoutManager);

        // Starts with an empty list so the grid has an adapter before the first response; setData
        // replaces the contents later.
        categoryAdapter = new CategoryAdapter(new ArrayList<>());
        moreRv.setAdapter(categoryAdapter);
    }

    /**
     * Fetch data from server
     */

    private void fetchMoreData() {

        setRefreshingTrue();                //To show pull to refresh
        // Both panels stay hidden during a load, so only the spinner shows until the callback
        // picks one.
        contentLl.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.GONE);

        // A service proxy is created for each load from the client returned by
        // RetrofitApiManager.getClient().
        RetrofitApiServices apiServices = RetrofitApiManager.getClient().create(RetrofitApiServices.class);

        Call<MoreResponse> moreCall = apiServices.getMoreResponse("YOUR_API_KEY", UtilConstants.APP_SECTION_EXTRA);

        moreCall.enqueue(new Callback<MoreResponse>() {
            @Override
            public void onResponse(Call<MoreResponse> call, Response<MoreResponse> response) {

                // Is fragment attached
                if (isAdded()) {
                    // Once attached, every outcome stops the spinner before the body or status is
                    // examined.
                    setRefreshingFalse();
                    if (response.isSuccessful()) {
                        // With an empty body, both panels stay hidden as fetchMoreData left them,
                        // and no data or settings change.
                        if (response.body() == null) return;

                        // Only status "1" counts as success; any other value shows the
                        // connection-error panel with the retry button.
                        if (response.body().getStatus().equals("1")) {

                            noInternetLayout.setVisibility(View.GONE);
                            contentLl.setVisibility(View.VISIBLE);
                            categoryAdapter.setData(response.body().getData());
                            // Settings are stored only here, which is what enables the contact and
                            // social buttons.
                            settings = response.body().getSettings();
                        } else {
                            setRefreshingFalse();
                            contentLl.setVisibility(View.GONE);
                            noInternetLayout.setVisibility(View.VISIBLE);
                            noInternetLayoutDesc.setText(getResources().getString(R.string.conn_error));

                        }
                    } else {
                        // An HTTP error is shown as a failed call: the connection error and retry.
                        onFailure(call, new HttpException(response));
                    }
                }
            }

            @Override
            public void onFailure(Call<MoreResponse> call, Throwable t) {

                // Is fragment attached
                if (isAdded()) {
                    setRefreshingFalse();
                    contentLl.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                    noInternetLayoutDesc.setText(getResources().getString(R.string.conn_error));
                }
            }

        });

    }

    /**
     * setRefreshing is only called when the state actually changes, so repeated calls during a
     * swipe are harmless.
     */
    private void setRefreshingTrue() {

        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    private void setRefreshingFalse() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Opens the URL only if some installed activity can handle it, so a missing browser does not
     * crash startActivity; a URL the settings left out opens nothing.
     */
    public void openWebPage(String url, Context context) {
        if (url == null) return;
        Uri webpage = Uri.parse(url);
        Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
        if (myIntent.resolveActivity(context.getPackageManager()) != null) {
            startActivity(myIntent);
        }
    }
}
