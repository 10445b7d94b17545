package com.prisario.santasa.profile.tab.lab;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prisario.santasa.R;
import com.prisario.santasa.network.RetrofitApiManager;
import com.prisario.santasa.network.RetrofitApiServices;
import com.prisario.santasa.profile.tab.lab.model.PurchasedItemResponse;
import com.prisario.santasa.signinpage.database.UserEntity;
import com.prisario.santasa.utilities.RealmController;
import com.prisario.santasa.utilities.Utilities;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Lists the signed-in user's purchased items. The data is fetched on creation, on swipe-to-refresh
 * and on retry, and the result toggles between the list and a shared error layout.
 */
public class PurchasedItemFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    // Widgets.
    private SwipeRefreshLayout swipeRefreshLayout;
    private View errorLayout;
    private TextView errorLayoutTitle;
    private TextView errorLayoutDesc;
    private ImageView errorLayoutIcon;
    private RecyclerView purchasedItemRv;
    private Button retryBtn;

    // Members Variables.
    private PurchasedItemAdapter purchasedItemAdapter;
    private UserEntity userEntity;
    private RealmController realmController;

    public PurchasedItemFragment() {
        // Required empty public constructor
    }

    /**
     * This is a factory method which is responsible for creating the fragment
     * @return It returns the PurchasedItemFragment instance
     */
    public static PurchasedItemFragment newInstance() {
        return new PurchasedItemFragment();
    }

    /**
     * Called to have the fragment instantiate its user interface view. This is optional, and non-graphical fragments can return null.
     * This will be called between onCreate(Bundle) and onActivityCreated(Bundle).
     *
     * @param inflater           The LayoutInflater object that can be used to inflate any views in the fragment.
     * @param container          If non-null, this is the parent view that the fragment's UI should be attached to. The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating the purchased item fragment layout.
        View view = inflater.inflate(R.layout.fragment_purchased_item, container, false);

        // Initializing the views.
        initViews(view);

        // Initializing the objects.
        initialize(view);

        // Return the view.
        return view;
    }

    /**
     * Uses to initialize the views used in the fragment.
     *
     * @param view The root view of the fragment layout.
     */
    private void initViews(View view) {
        // The error layout and its title, description and icon are shared by the no-internet,
        // failure and no-items states, so each state sets its own description and icon.
        errorLayout = view.findViewById(R.id.wifi_err_layout);
        errorLayoutTitle = view.findViewById(R.id.wifi_layout_label);
        errorLayoutDesc = view.findViewById(R.id.wifi_layout_desc);
        errorLayoutIcon = view.findViewById(R.id.wifi_icon_iv
        );
        purchasedItemRv = view.findViewById(R.id.purchased_item_rv);
        retryBtn = view.findViewById(R.id.retry_btn);
        retryBtn.setOnClickListener(this);
        swipeRefreshLayout = view.findViewById(R.id.video_cat_str);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Uses to initialized the objects used in the fragment.
     */
    private void initialize(View view) {
        // The user is read once here. A later fetch uses this same user id even if the stored user
        // changes.
        realmController = RealmController.with(this);
        userEntity = realmController.getUserInfo();

        // A fixed size is allowed because the list's own size does not depend on its contents.
        purchasedItemRv.setHasFixedSize(true);
        // Starting with an empty list keeps the count at zero until the first successful response.
        purchasedItemAdapter = new PurchasedItemAdapter(new ArrayList<>());

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        purchasedItemRv.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(purchasedItemRv.getContext(),
                linearLayoutManager.getOrientation());

        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(view.getContext(),
                R.drawable.divider_decoration));

        purchasedItemRv.addItemDecoration(dividerItemDecoration);

        purchasedItemRv.setAdapter(purchasedItemAdapter);

        // The first fetch starts only after the adapter is attached, so setData always has a list
        // to fill.
        startFetchTask(view.getContext());
    }

    @Override
    public void onRefresh() {
        Timber.e("onRefresh");
        startFetchTask(getContext());
    }

    @Override
    public void onClick(View view) {
        Timber.e("onClick");
        if (view == retryBtn) {
            Timber.e("retry button");
            startFetchTask(view.getContext());
        }
    }

    /**
     * Without a connection no request is made and the no-internet state is shown at once.
     */
    private void startFetchTask(Context context) {
        if (Utilities.isConnected(context)) {
            Timber.e("startFetchTask connected");
            fetchPurchasedItemData();
        } else {
            Timber.e("startFetchTask not connected");
            setStatusNoInternet();
        }
    }

    private void fetchPurchasedItemData() {
        // The list is made visible and the spinner shown before the call, so a retry from an error
        // state hides the error layout.
        setStatusRefreshing();

        final RetrofitApiServices retrofitApiServices = RetrofitApiManager.getClient().create(RetrofitApiServices.class);

        // userEntity must not be null here, or this throws before any request is sent.
        final Call<PurchasedItemResponse> call = retrofitApiServices.getPatientProducts(userEntity.getUserId());

        call.enqueue(new Callback<PurchasedItemResponse>() {
            @Override
            public void onResponse(Call<PurchasedItemResponse> call, Response<PurchasedItemResponse> response) {
                // Callbacks can arrive after the fragment is detached. Without this check
                // getResources() would throw and view updates would hit a dead view.
                if (isAdded()) {
                    if (response.isSuccessful() && response.body() != null) {
                        // A status of "1" means data was returned. Any status other than "1" or
                        // "0" leaves the spinner running and the views unchanged.
                        if (response.body().getStatus().equals("1")) {
                            // An empty data list is shown as the no-items state, not as an empty
                            // list.
                            if (response.body().getData().size() > 0) {
                                setStatusSuccess();

                                purchasedItemAdapter.setData(response.body().getData());
                            } else {
                                // Setting status if no purchased item found for the user
                                setStatusNoPurchasedItems();
                            }
                        } else if (response.body().getStatus().equals("0")) {
                            setStatusFailure(response.body().getMessage());
                        }
                    } else {
                        // An HTTP error or an empty body shows a connection error.
                        setStatusFailure(getResources().getString(R.string.conn_error));
                    }
                }
            }

            @Override
            public void onFailure(Call<PurchasedItemResponse> call, Throwable t) {
                if (isAdded()) {
                    Timber.e(t, "onFailure");
                    // A network or parsing failure shows a separate connection message.
                    setStatusFailure(getResources().getString(R.string.conn_msg));
                }
            }
        });
    }

    /**
     * A method to set the status of the fragment to refreshing.
     */
    private void setRefreshingTrue() {
        // Checking if the status is not refreshing.
        if (!swipeRefreshLayout.isRefreshing()) {
            // setting the status of the fragment to refreshing.
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * A method to remove the refreshing status of the fragment.
     */
    private void setRefreshingFalse() {
        // Checking if the fragment status is refreshing.
        if (swipeRefreshLayout.isRefreshing()) {
            // unset the status of the fragment.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Used to set the error state of the purchased item.
     *
     * @param message The message to be set to the desc TextView.
     */
    private void setStatusFailure(String message) {
        setRefreshingFalse();
        purchasedItemRv.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        // The layout's own title again, in place of a no-items title shown before.
        errorLayoutTitle.setText(getResources().getString(R.string.conn_msg));
        errorLayoutDesc.setText(message);
        errorLayoutIcon.setImageResource(R.drawable.ic_sentiment_dissatisfied_black_24dp);
    }

    /**
     * Used to set the no internet state of the purchased item fragment.
     */
    private void setStatusNoInternet() {
        setRefreshingFalse();
        purchasedItemRv.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorLayoutTitle.setText(getResources().getString(R.string.conn_msg));
        errorLayoutDesc.setText(getResources().getString(R.string.internet_msg));
        errorLayoutIcon.setImageResource(R.drawable.ic_signal_wifi_off_black_24dp);
    }

    /**
     * Used to set the refreshing state of the purchased item fragment.
     */
    private void setStatusRefreshing() {
        setRefreshingTrue();
        // The old rows stay visible while loading, so a refresh does not blank the list.
        purchasedItemRv.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Used to set the success state of the purchased item fragment.
     */
    private void setStatusSuccess() {
        setRefreshingFalse();
        purchasedItemRv.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Used to set the no record fetched state of the purchased item fragment.
     */
    private void setStatusNoPurchasedItems() {
        setRefreshingFalse();
        purchasedItemRv.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        // The failure and no-internet states set their own title again.
        errorLayoutTitle.setText(getResources().getString(R.string.no_items_msg));
        errorLayoutDesc.setText(getResources().getString(R.string.no_items_found));
        errorLayoutIcon.setImageResource(R.drawable.ic_sentiment_dissatisfied_black_24dp);
    }
}
