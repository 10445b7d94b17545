package com.prisario.santasa.feed.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prisario.santasa.R;
import com.prisario.santasa.feed.OnFeedClickListener;
import com.prisario.santasa.feed.database.FeedEntity;
import com.prisario.santasa.feed.model.FeedItem;
import com.prisario.santasa.feed.model.FeedList;
import com.prisario.santasa.feed.model.LikeResponse;
import com.prisario.santasa.feed.ui.detail.FeedDetailActivity;
import com.prisario.santasa.network.RetrofitApiManager;
import com.prisario.santasa.network.RetrofitApiServices;
import com.prisario.santasa.signinpage.SignInActivity;
import com.prisario.santasa.signinpage.database.UserEntity;
import com.prisario.santasa.utilities.PrefManager;
import com.prisario.santasa.utilities.RealmController;
import com.prisario.santasa.utilities.Utilities;
import com.google.android.material.snackbar.Snackbar;

import io.realm.RealmResults;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Feed list screen backed by the Realm feed table: rows are shown straight from Realm results,
 * network pages are written into Realm, and the adapter is notified after each write. It also
 * handles pull-to-refresh, paging when the list end is reached, likes and opening the detail
 * screen.
 */
public class FeedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnFeedClickListener {
    /**
     * Status value that marks a placeholder row added at the end of the list as a loading
     * indicator; such rows are deleted before the next page is inserted.
     */
    public static final String FEED_SENTINEL = "feed_sentinel";
    public static final int CURRENT_PAGE_START = 1;

    private RecyclerView feedRv;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View blockView;
    private TextView statusTv;

    private RealmController realmController;
    private PrefManager prefManager;
    private String userId;
    private FeedAdapter feedAdapter;
    boolean isLoading = false;
    private RealmResults<FeedEntity> feedEntityRealmResults;

    /**
     * inflates fragment_feed.xml, load the views,
     * @param inflater inflater class to inflate our view
     * @param container container of fragment
     * @param savedInstanceState data saved from previous state
     * @return View to be inflated
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        initViews(view);
        initialize(view);

        return view;
    }

    /**
     * Initializes views
     * @param view the inflated view
     */
    private void initViews(View view) {
        feedRv = view.findViewById(R.id.feed_rv);
        statusTv = view.findViewById(R.id.status_tv);
        swipeRefreshLayout = view.findViewById(R.id.swipe_to_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        blockView = view.findViewById(R.id.block_view);
        enableInteraction();
        // While a fetch is running this overlay covers the list, so taps land here and only show a
        // message instead of reaching rows.
        blockView.setOnClickListener(v -> {
            showSnackBar(v, getResources().getString(R.string.refresh_msg));

        });
    }

    private void showSnackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * initialize the variables for the fragment
     * @param view the inflated view is passed to access context
     */
    private void initialize(View view) {
        realmController = RealmController.with(this);
        prefManager = new PrefManager(view.getContext());

        /*fetching user details if logged in*/
        if (realmController.isUserAvailable()) {
            userId = realmController.getUserInfo().getUserId();
        } else {
            // An empty user id is sent for a visitor who is not logged in.
            userId = "";
        }

        feedRv.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        feedRv.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(feedRv.getContext(), linearLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.divider_decoration));
        feedRv.addItemDecoration(dividerItemDecoration);

        initializeFeed(view);
        initScrollListener();

    }

    /**
     * Creates the adapter and handles row initialization
     * when there are no posts, freshly fetch the posts
     * @param view used to get context
     */
    private void initializeFeed(View view) {

        // Only an empty local table triggers a fresh fetch; otherwise cached rows are shown as
        // they are until the user pulls to refresh.
        if (realmController.getAllFeedCount() == 0) {
            startFetchFeedTask(CURRENT_PAGE_START, true);
        }
        feedEntityRealmResults = realmController.getAllFeedPosts();
        initAdapter(view);
        // Both paging values are reset to -1 here, so loadMore does nothing until a successful
        // fetch stores the backend's page and more flag.
        prefManager.setInt("feed_next_page_token", -1);
        prefManager.setInt("feed_more_status", -1);
    }

    /**
     * Set the adapter on recyclerview
     * @param view view used to get context
     */
    private void initAdapter(View view) {
        feedAdapter = new FeedAdapter(view.getContext(), feedEntityRealmResults, this);
        feedRv.setAdapter(feedAdapter);
    }

    private void initScrollListener() {
        feedRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) feedRv.getLayoutManager();

                // calculate whether the last element of the dataset was fully visible when scrolling
                // and checks whether the more flag returned from backend is marked as 1
                // call loadMore()
                if (!isLoading && linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == feedEntityRealmResults.size() - 1) {
                    if (Utilities.isConnected(getContext())) {
                        loadMore();
                    } else {
                        Toast.makeText(getContext(), getResources().getString(R.string.internet_issue), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * makes API network call to fetch feed posts using Retrofit
     * takes pageNo and clearDB boolean as arguments
     * @param pageNo page number to be fetched
     * @param clearDb to clear the database before inserting, true when we want a pull-to-refresh
     */
    private void fetchFeeds(int pageNo, boolean clearDb) {
        RetrofitApiServices services = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<FeedList> retrofitCall = services.getFeed("YOUR_API_KEY", userId, pageNo);
        retrofitCall.enqueue(new Callback<FeedList>() {
            @Override
            public void onResponse(Call<FeedList> call, Response<FeedList> response) {
                // Callbacks can arrive after the fragment is detached; views and resources are
                // touched only while it is still added.
                if (isAdded()) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus().equals("1")) {
                            statusTv.setVisibility(View.GONE);
                            feedRv.setVisibility(View.VISIBLE);
                            insertFeedIntoDb(response.body(), clearDb);
                        } else if (response.body().getStatus().equals("0")) {
                            setRefreshingFalse();
                            enableInteraction();
                            isLoading = false;
                            if (clearDb) {
                                //deleting feed if status 0 while refreshing
                                realmController.getRealm().executeTransaction(realm -> realm.delete(FeedEntity.class));
                                feedRv.setVisibility(View.GONE);
                                statusTv.setVisibility(View.VISIBLE);
                                statusTv.setText(getResources().getString(R.string.empty_screen));
                            } else {
                                // A page past the last one drops only the loading row.
                                removeSentinel();
                            }
                            feedAdapter.notifyDataSetChanged();
                            //setting the current page and more status to their initial values
                            prefManager.setInt("feed_next_page_token", -1);
                            prefManager.setInt("feed_more_status", -1);
                        } else {
                            onFailure(call, new HttpException(response));
                        }
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

            }

            @Override
            public void onFailure(Call<FeedList> call, Throwable t) {
                if (isAdded()) {
                    setRefreshingFalse();
                    enableInteraction();
                    // A failed next page drops its loading row; paging starts again after the next
                    // successful refresh, which clears isLoading.
                    removeSentinel();
                    feedAdapter.notifyDataSetChanged();
                    Toast.makeText(getContext(), getResources().getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * If clearDb true, Realm Db is emptied and fetched posts are inerted into Db
     * FeedAdapter is notified of change in dataset
     * @param feedList model array for network response
     * @param clearDb variable used for pull-to-refresh functionality
     */
    private void insertFeedIntoDb(FeedList feedList, boolean clearDb) {

        realmController.getRealm().executeTransactionAsync(realm -> {
            // Runs on Realm's background thread; only Realm and preference work is done here, and
            // views are updated in the success and error callbacks.
            Timber.e("more %s current %s", feedList.getMore(), feedList.getCurrentPage());
            //updating the more and nextPage status of the for network call
            prefManager.setInt("feed_next_page_token", Integer.valueOf(feedList.getCurrentPage()));
            prefManager.setInt("feed_more_status", Integer.valueOf(feedList.getMore()));

            if (clearDb) {
                // A refresh wipes the whole table, and that includes any sentinel row.
                realm.delete(FeedEntity.class);
            } else {
                /*when there is a feed sentinel for showing the loader,
                it is removed from db before inserting the fetched items */
                realm.where(FeedEntity.class).equalTo("status", FEED_SENTINEL).findAll().deleteAllFromRealm();
            }

            /*inserting the returned list from successful response in database*/
            for (FeedItem feedItem : feedList.getData()) {
                // Each row gets a new local primary key, so list order follows insertion order and
                // not the server's post id.
                FeedEntity feedEntity = realm.createObject(FeedEntity.class, realmController.getNextPrimaryKeyFeedEntity(realm));
                feedEntity.setCommentCount(feedItem.getCommentCount());
                feedEntity.setImage(feedItem.getImage());
                feedEntity.setFirstName(feedItem.getFirstname());
                feedEntity.setLikeCount(feedItem.getLikeCount());
                feedEntity.setLikeStatus(feedItem.getLikeStatus());
                feedEntity.setUserId(feedItem.getUserId());
                feedEntity.setId(feedItem.getId());
                feedEntity.setText(feedItem.getText());
                feedEntity.setCreateAt(feedItem.getCreateAt());
                feedEntity.setPicture(feedItem.getPicture());
                feedEntity.setStatus(feedItem.getStatus());
                feedEntity.setLastName(feedItem.getLastname());

            }

        }, () -> {
            // Runs after the commit on the calling thread; the adapter is refreshed and isLoading
            // is cleared so paging can start again.
            enableInteraction();
            setRefreshingFalse();
            feedAdapter.notifyDataSetChanged();
            isLoading = false;
        }, error -> {
            enableInteraction();
            setRefreshingFalse();
            if (isAdded()) {
                Toast.makeText(getContext(), getResources().getString(R.string.db_error), Toast.LENGTH_SHORT).show();
            }
            Timber.e(error, "insertion failure");
            isLoading = false;
        });
    }

    /**
     * overriden method from SwipeRefreshLayout.OnRefreshListener
     * is called when pull-to-refresh layout is in refrreshing state
     */
    @Override
    public void onRefresh() {
        startFetchFeedTask(CURRENT_PAGE_START, true);
    }

    /**
     * fetches the fresh feed by first checking for internet availability
     * if true, disables user interaction and makes network call
     * @param pageNo pagination number
     * @param clearDb clear db before inserting rows, boolean
     */
    public void startFetchFeedTask(int pageNo, boolean clearDb) {
        if (Utilities.isConnected(getContext())) {
            // Interaction is locked before the request; it is unlocked by the insert callbacks, or
            // by onFailure if the network call fails.
            disableInteraction();
            setRefreshingTrue();
            fetchFeeds(pageNo, clearDb);
        } else {
            setRefreshingFalse();
            enableInteraction();
            Toast.makeText(getContext(), getResources().getString(R.string.internet_issue), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * calls other functions to load more rows into the db from network
     * marks a in-flow flag true so that onScrollListener doesnt get called again
     * adds a sentinel row in the db to create a loading state
     * fetches feed with an incremented page number
     */
    private void loadMore() {
        Timber.e("more val %d", prefManager.getInt("feed_more_status", 0));

        // Paging continues only when the backend's last more flag was 1; if the flag was never
        // stored, the default of 0 stops it.
        if (prefManager.getInt("feed_more_status", 0) == 1) {
            // Set before the sentinel is written, so scroll events fired by the new row cannot
            // call loadMore again.
            isLoading = true;
            /*creating a sentinel row to show a loading state*/
            realmController.getRealm().executeTransaction(realm ->
                    realm.createObject(FeedEntity.class,
                            realmController.getNextPrimaryKeyFeedEntity(realm)).setStatus(FEED_SENTINEL));
            // The sentinel was just appended, so it sits at the last index.
            feedAdapter.notifyItemInserted(feedEntityRealmResults.size() - 1);
            // Requests the stored current page plus one. For example, stored page 3 asks for page
            // 4, and a missing value defaults to 1 and asks for page 2.
            startFetchFeedTask(prefManager.getInt("feed_next_page_token", CURRENT_PAGE_START) + 1, false);
        }
    }

    /** Deletes the loading row that loadMore appended. */
    private void removeSentinel() {
        realmController.getRealm().executeTransaction(realm ->
                realm.where(FeedEntity.class).equalTo("status", FEED_SENTINEL).findAll().deleteAllFromRealm());
    }

    /**
     * on Like icon click in recycler view row, first check user login
     * if user is logged in, make network call using Retrofit
     * @param clickedView view to determine the click
     * @param position clicked row position
     */
    @Override
    public void likeOnClick(View clickedView, int position) {
        FeedEntity feedEntity = feedEntityRealmResults.get(position);
        UserEntity user = realmController.getUserInfo();
        //user not available, get userdata from login screen
        if (realmController.isUserAvailable()) {
            makeLike(user, feedEntity, position);
        } else {
            displayAlertDialog(getString(R.string.login_like_msg));
        }
    }

    /**
     * Opens FeedDetailActivity to show the details of the clicked row
     * @param clickedView the clicked view to check where user clicked (image or view)
     * @param position row position for the feed posts recycler view
     */
    @Override
    public void feedOnClick(View clickedView, int position) {
        Timber.e("Feed Item Clicked %d %s", position, feedEntityRealmResults.get(position).getId());
        Intent i = new Intent(getContext(), FeedDetailActivity.class);
        i.putExtra("feed_id_feed_detail", feedEntityRealmResults.get(position).getId());
        startActivity(i);
    }

    /**
     * Shows a dialog with dismiss and login options
     * @param message generic message
     */
    private void displayAlertDialog(String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final AlertDialog alertDialog = builder.create();
        builder.setMessage(message)
                .setPositiveButton(
                        getResources().getString(R.string.dismiss_msg),
                        (dialog, which) -> alertDialog.dismiss())
                .setNegativeButton(
                        getResources().getString(R.string.login_msg),
                        (dialog, which) -> {
                            alertDialog.dismiss();
                            startActivity(new Intent(getContext(), SignInActivity.class));

                        }).setCancelable(false).show();
    }

    /**
     * calls like API relevant parameters
     * @param user the user currently logged in
     * @param feedEntity row value for feed post
     * @param pos position of the row
     */
    private void makeLike(UserEntity user, FeedEntity feedEntity, int pos) {
        // Toggles the like: a stored "0" sends "1", and any other status sends "0".
        String type = feedEntity.getLikeStatus().equals("0") ? "1" : "0";

        RetrofitApiServices services = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<LikeResponse> retrofitCall = services.makeLike("YOUR_API_KEY",
                feedEntity.getId(), user.getUserId(),
                user.getUserRole(), type);

        retrofitCall.enqueue(new Callback<LikeResponse>() {
            @Override
            public void onResponse(Call<LikeResponse> call, Response<LikeResponse> response) {
                if (isAdded()) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus().equals("1")) {
                            // The entity is changed only after the server accepts the like. The
                            // new count comes from the response, not from adding one locally.
                            realmController.getRealm().executeTransaction(realm -> {
                                feedEntity.setLikeStatus(type);
                                feedEntity.setLikeCount(response.body().getLikeCount());
                                realm.copyToRealmOrUpdate(feedEntity);
                                feedAdapter.notifyItemChanged(pos);
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LikeResponse> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getContext(), getResources().getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
                    Timber.e(t, "onFailure");
                }
            }
        });
    }

    private void setRefreshingTrue() {
        // The checks avoid redundant calls to setRefreshing when the spinner is already in the
        // requested state.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    private void setRefreshingFalse() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    //when interactions through swipe, item click are enabled
    private void enableInteraction() {
        blockView.setVisibility(View.GONE);
    }

    //when interactions are disabled by providing transparent view over recycler view
    private void disableInteraction() {
        blockView.setVisibility(View.VISIBLE);
    }

}
