/*
 * Shows a channel's videos from a Realm cache, with swipe-to-refresh and paging on scroll.
 * onCreateView finds the views, reads the channel id and adds the scroll listener. onViewCreated
 * then fetches the first page if the cache is empty and attaches the adapter to a query of all
 * rows. Each fetch goes through Retrofit to insertVideoTask. That method stores the next page
 * token in preferences and writes rows in an async Realm transaction, then notifies the adapter.
 * Scrolling to the last row calls loadMore, which adds a sentinel loading row and requests the
 * saved page, while isLoading blocks overlapping page requests.
 */
package com.prisario.santasa.youtubelist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prisario.santasa.R;
import com.prisario.santasa.network.RetrofitApiManager;
import com.prisario.santasa.network.RetrofitApiServices;
import com.prisario.santasa.utilities.PrefManager;
import com.prisario.santasa.utilities.RealmController;
import com.prisario.santasa.utilities.Utilities;
import com.prisario.santasa.youtubelist.database.YouTubeEntity;
import com.prisario.santasa.youtubelist.model.ItemsItem;
import com.prisario.santasa.youtubelist.model.VideoList;

import io.realm.Realm;
import io.realm.RealmResults;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class YouTubeListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Stored as the videoId of the placeholder row; the adapter compares against it to pick the
     * loading layout.
     */
    public static final String YT_SENTINAL = "yt_sential";
    /**
     * Preference key for the next page token; an empty value stops loadMore from requesting
     * anything.
     */
    private static final String PREF_NEXT_PAGE_TOKEN = "next_page_token";
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private YouTubeAdapter youTubeAdapter;
    private RealmController realmController;
    private RealmResults<YouTubeEntity> youTubeEntityRealmResults;
    private String channelId;
    private Realm realm;
    private PrefManager prefManager;
    /**
     * Set in loadMore and cleared in the insert callbacks and on request failure, so repeated
     * onScrolled calls start only one page fetch.
     */
    boolean isLoading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_you_tube_list, container, false);
        // initViews must run first, because initialize configures recyclerView and attaches the
        // scroll listener to it.
        initViews(rootView);
        initialize(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_to_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    private void initialize(View rootView) {
        realmController = RealmController.with(this);
        realm = realmController.getRealm();

        prefManager = new PrefManager(getContext());
        // An empty channel id makes every later fetch show the channel_issue toast instead of
        // calling the API.
        channelId = realmController.getChannelId();
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rootView.getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        initScrollListener();
    }

    private void initAdapter() {
        // The adapter shares this fragment's RealmResults, so rows written in Realm appear once
        // the adapter is notified.
        youTubeAdapter = new YouTubeAdapter(getContext(), youTubeEntityRealmResults);
        recyclerView.setAdapter(youTubeAdapter);
    }

    private void insertVideoTask(Response<VideoList> response, boolean resetTable) {
        Timber.e("insertVideoTask");
        // The write runs on Realm's background thread, and its lambda parameter shadows the realm
        // field. The two later callbacks run after the transaction commits or fails.
        realm.executeTransactionAsync(realm -> {
            if (response.body() != null) {
                // A missing token is saved as an empty string, so at the last page loadMore stops
                // requesting.
                if (response.body().getNextPageToken() != null) {
                    Timber.e("pageToken saved %s", response.body().getNextPageToken());
                    prefManager.setString(PREF_NEXT_PAGE_TOKEN, response.body().getNextPageToken());
                } else {
                    prefManager.setString(PREF_NEXT_PAGE_TOKEN, "");
                }

            }
            // A refresh deletes every cached row, while paging deletes only the sentinel rows, so
            // new rows replace the loading indicator.
            if (resetTable) {
                realm.delete(YouTubeEntity.class);
            } else {
                Timber.e("null items removed");
                realm.where(YouTubeEntity.class)
                        .equalTo("videoId", YT_SENTINAL)
                        .findAll()
                        .deleteAllFromRealm();
            }

            for (ItemsItem videoItem : response.body().getItems()) {
                // Items whose id has no video id are skipped, so a page can add fewer rows than it
                // returned.
                if (videoItem.getId().getVideoId() != null) {
                    // Each row gets its primary key from the controller, computed inside this same
                    // transaction.
                    YouTubeEntity youTubeEntity = realm.createObject(YouTubeEntity.class, realmController.getNextPrimaryKeyYouTubeEntity(realm));
                    youTubeEntity.setPublishedAt(videoItem.getSnippet().getPublishedAt());
                    youTubeEntity.setTitle(videoItem.getSnippet().getTitle());
                    youTubeEntity.setChannelTitle(videoItem.getSnippet().getChannelTitle());
                    youTubeEntity.setVideoId(videoItem.getId().getVideoId());
                }
            }
        }, () -> {
            // On success, stops the refresh spinner, rebinds the whole list and allows the next
            // page to be requested.
            swipeRefreshLayout.setRefreshing(false);
            youTubeAdapter.notifyDataSetChanged();
            isLoading = false;
        }, error -> {
            // On a failed write, stops the spinner, shows a database error toast and clears
            // isLoading so scrolling can retry.
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getContext(), getResources().getString(R.string.db_error), Toast.LENGTH_SHORT).show();
            Timber.e(error, "insertion failure");
            isLoading = false;
        });
    }

    @Override
    public void onRefresh() {
        // A refresh requests the first page with an empty token and resets the table.
        swipeRefreshLayout.setRefreshing(true);
        startFetchVideoTask("", true);
    }

    private void startFetchVideoTask(String pageToken, boolean resetTable) {
        // When offline, no request is made; the spinner is stopped if running and an internet
        // toast is shown.
        if (Utilities.isConnected(getContext())) {
            if (channelId.isEmpty()) {
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(getContext(), getResources().getString(R.string.channel_issue), Toast.LENGTH_SHORT).show();
            } else {
                // Retrofit enqueues the call, and on Android its callbacks are delivered on the
                // main thread. The pageToken argument selects the page, empty for the first one.
                RetrofitApiManager.getYouTubeClient().create(RetrofitApiServices.class)
                        .getChannelVideos(YouTubeAdapter.YOUTUBE_API_KEY, channelId, pageToken)
                        .enqueue(new Callback<VideoList>() {
                            @Override
                            public void onResponse(Call<VideoList> call, Response<VideoList> response) {
                                // The response goes straight to the Realm write, which saves the
                                // token and inserts the rows.
                                insertVideoTask(response, resetTable);
                            }

                            @Override
                            public void onFailure(Call<VideoList> call, Throwable t) {
                                // A network failure only logs, stops the spinner and clears
                                // isLoading; the cached rows stay as they were.
                                Timber.e(t, "channel videos failure");
                                swipeRefreshLayout.setRefreshing(false);
                                isLoading = false;
                            }
                        });
            }
        } else {

            if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getContext(), getResources().getString(R.string.internet_issue), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.e("onViewCreated()");
        // Only an empty cache triggers a fetch here; otherwise the cached rows are shown without a
        // request.
        if (realmController.getAllYouTubeVideoCount() == 0) {
            swipeRefreshLayout.setRefreshing(true);
            startFetchVideoTask("", true);
        }

        // The query runs after the fetch starts, but the write is async and its success callback
        // notifies the adapter built below.
        youTubeEntityRealmResults = realm.where(YouTubeEntity.class).findAll();
        initAdapter();
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Timber.e("onScrollStateChanged");
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Timber.e("onScrolled");

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Triggers when the last fully visible index equals the last row. For example,
                // with 20 rows, index 19 equals 20 - 1 and loadMore runs once, because isLoading
                // then stays true until the page is written.
                if (!isLoading && linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == youTubeEntityRealmResults.size() - 1) {
                    if (Utilities.isConnected(getContext())) loadMore();
                    else
                        Toast.makeText(getContext(), getResources().getString(R.string.internet_issue), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loadMore() {
        // The token saved by the last insert; it is empty before any fetch and after the last
        // page.
        String pageToken = prefManager.getString(PREF_NEXT_PAGE_TOKEN, "");
        Timber.e("pageToken loadMore %s %s", pageToken, pageToken.isEmpty());
        if (!TextUtils.isEmpty(pageToken)) {
            Timber.e("pageToken loadMore %s %s if", pageToken, pageToken.isEmpty());
            isLoading = true;
            // Sentinel row, rendered by the adapter as the loading indicator
            realmController.getRealm().executeTransaction(realm -> {
                YouTubeEntity youTubeEntity = realm.createObject(YouTubeEntity.class, realmController.getNextPrimaryKeyYouTubeEntity(realm));
                youTubeEntity.setVideoId(YT_SENTINAL);
            });
            // The inserted position is computed from the results after the sentinel was added.
            youTubeAdapter.notifyItemInserted(youTubeEntityRealmResults.size() - 1);

            // resetTable false keeps existing rows and deletes only the sentinel when the new page
            // arrives.
            startFetchVideoTask(pageToken, false);

        }
        Timber.e("pageToken loadMore %s %s else", pageToken, pageToken.isEmpty());

    }
}
