/*
 * Fetches video categories and shows them in a three-column grid. One error panel is reused for no
 * connection, failure and an empty result. A fetch starts on view creation, on pull-to-refresh and
 * on the retry button, each through startFetchTask, which checks connectivity before
 * fetchVideoCategoryData enqueues a Retrofit call. The callback picks one of the setStatus
 * methods, which switch between grid and panel and stop the spinner, except setStatusRefreshing,
 * which starts it. Results that arrive after the fragment is detached are ignored.
 */
package com.prisario.santasa.videos.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prisario.santasa.R;
import com.prisario.santasa.network.RetrofitApiManager;
import com.prisario.santasa.network.RetrofitApiServices;
import com.prisario.santasa.utilities.SpacesItemDecoration;
import com.prisario.santasa.utilities.Utilities;
import com.prisario.santasa.videos.model.VideoCategory;
import com.prisario.santasa.videos.model.VideoCategoryItem;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class VideoCategoryFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener{

    /**
     * Number of grid columns.
     */
    public static final int SPAN_COUNT = 3;

    private RecyclerView videoCatRv;
    private VideoCategoryAdapter videoCategoryAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View errorLayout;
    private Button retryBtn;
    private TextView errorLayoutDesc;
    private ImageView errorLayoutIcon;


    public static VideoCategoryFragment newInstance() {
        return new VideoCategoryFragment();
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public VideoCategoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_category, container, false);
        initViews(rootView);
        initialize(rootView);
        return rootView;
    }

    /**
     * This fragment is both the retry button's click listener and the swipe layout's refresh
     * listener.
     */
    private void initViews(View rootView) {
        errorLayout = rootView.findViewById(R.id.wifi_err_layout);
        errorLayoutDesc = rootView.findViewById(R.id.wifi_layout_desc);
        errorLayoutIcon = rootView.findViewById(R.id.wifi_icon_iv);
        videoCatRv = rootView.findViewById(R.id.video_cat_rv);
        retryBtn = rootView.findViewById(R.id.retry_btn);
        retryBtn.setOnClickListener(this);
        swipeRefreshLayout = rootView.findViewById(R.id.video_cat_str);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initialize(View rootView) {
        // The adapter starts empty, so the grid shows nothing until a successful response replaces
        // the list.
        List<VideoCategoryItem> videoCategoryItems = new ArrayList<>();
        videoCatRv.setHasFixedSize(true);
        videoCategoryAdapter = new VideoCategoryAdapter(videoCategoryItems);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        videoCatRv.setLayoutManager(layoutManager);
        videoCatRv.addItemDecoration(new SpacesItemDecoration(rootView.getContext(), R.dimen.dimen_8dp));
        videoCatRv.setAdapter(videoCategoryAdapter);
        // Fetches again on every view creation, including after rotation, since no result is kept
        // between views.
        startFetchTask(rootView.getContext());
    }

    @Override
    public void onRefresh() {
        Timber.e("onRefresh");
        startFetchTask(getContext());
    }

    @Override
    public void onClick(View view) {
        Timber.e("onClick");
        // Only the retry button is registered with this listener, but the check keeps other views
        // from starting a fetch.
        if (view == retryBtn) {
            Timber.e("retry button");
            startFetchTask(view.getContext());
        }
    }


    /**
     * Both refresh helpers check the current state first, because a swipe has already turned the
     * spinner on before onRefresh runs.
     */
    private void setRefreshingTrue() {
        if(!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    private void setRefreshingFalse() {
        if(swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void startFetchTask(Context context) {
        if (Utilities.isConnected(context)) {
            Timber.e("startFetchTask connected");
            fetchVideoCategoryData();
        } else {
            Timber.e("startFetchTask not connected");
            // Without a connection no request is sent; a toast and the no-internet panel are shown
            // instead.
            Toast.makeText(context, getResources().getString(R.string.internet_issue), Toast.LENGTH_SHORT).show();
            setStatusNoInternet();
        }
    }

    private void fetchVideoCategoryData() {
        // The grid is shown, the panel hidden and the spinner started before the request is
        // queued, so the view reflects the request while it is in flight.
        setStatusRefreshing();
        RetrofitApiServices retrofitServices = RetrofitApiManager
                .getClient()
                .create(RetrofitApiServices.class);

        Call<VideoCategory> videoCategoryCall = retrofitServices.getVideoList("YOUR_API_KEY");
        videoCategoryCall.enqueue(new Callback<VideoCategory>() {
            @Override
            public void onResponse(Call<VideoCategory> call, Response<VideoCategory> response) {
                // The callback can arrive after the fragment is detached, and getResources in the
                // status methods would then throw IllegalStateException.
                if(isAdded()){
                    if (response.isSuccessful() && response.body() != null) {
                        // "1" means success and "0" failure; any other status matches neither
                        // branch and leaves the view as setStatusRefreshing set it.
                        if (response.body().getStatus().equals("1")) {
                            // A non-empty list fills the grid; an empty one shows the no-videos
                            // panel.
                            if (response.body().getData().size() > 0) {
                                setStatusSuccess();
                                videoCategoryAdapter.setVideoCategoryData(response.body().getData());
                            } else {
                                setStatusNoVideos();
                            }
                        } else if(response.body().getStatus().equals("0")) {
                            setStatusFailure();
                        }
                    } else {
                        // An HTTP error code or an empty body is treated the same as a status of
                        // "0".
                        setStatusFailure();
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoCategory> call, Throwable t) {
                if(isAdded()) {
                    Timber.e(t, "onFailure");
                    // Network errors and conversion errors arrive here rather than in onResponse.
                    setStatusFailure();
                }
            }
        });
    }

    /**
     * Failure and no-videos share this icon and differ only in text; no-internet uses the wifi-off
     * icon.
     */
    private void setStatusFailure() {
        setRefreshingFalse();
        videoCatRv.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorLayoutDesc.setText(getResources().getString(R.string.conn_error));
        errorLayoutIcon.setImageResource(R.drawable.ic_sentiment_dissatisfied_black_24dp);
    }

    private void setStatusNoInternet() {
        setRefreshingFalse();
        videoCatRv.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorLayoutDesc.setText(getResources().getString(R.string.internet_msg));
        errorLayoutIcon.setImageResource(R.drawable.ic_signal_wifi_off_black_24dp);
    }

    /**
     * Hiding the panel clears any earlier error message while a new attempt runs.
     */
    private void setStatusRefreshing() {
        setRefreshingTrue();
        videoCatRv.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    private void setStatusSuccess() {
        setRefreshingFalse();
        videoCatRv.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    private void setStatusNoVideos() {
        setRefreshingFalse();
        videoCatRv.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorLayoutDesc.setText(getResources().getString(R.string.no_vid_msg));
        errorLayoutIcon.setImageResource(R.drawable.ic_sentiment_dissatisfied_black_24dp);
    }
}
