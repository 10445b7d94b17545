/*
 * Shows three horizontal product carousels that one network request fills, along with a how-to
 * panel, an error panel and a cart button. onCreateView looks up the views, gives each of the
 * three lists an empty adapter and then starts a fetch. Swipe-to-refresh and the retry button
 * start that same fetch again. Each fetch checks connectivity, raises the spinner and a blocking
 * overlay, and its Retrofit callback picks one setStatus method to decide which panel is visible.
 * It then routes each returned category to its carousel by id. The cart button shows only when a
 * stored preference flag is set and a user is available, and it is rechecked on every resume.
 */
package com.prisario.santasa.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prisario.santasa.R;
import com.prisario.santasa.network.RetrofitApiManager;
import com.prisario.santasa.network.RetrofitApiServices;
import com.prisario.santasa.shop.detail.ui.cart.CartActivity;
import com.prisario.santasa.shop.model.ShoppingCategory;
import com.prisario.santasa.shop.model.ShoppingList;
import com.prisario.santasa.signinpage.SignInActivity;
import com.prisario.santasa.utilities.PrefManager;
import com.prisario.santasa.utilities.RealmController;
import com.prisario.santasa.utilities.SpacesItemDecoration;
import com.prisario.santasa.utilities.StartSnapHelper;
import com.prisario.santasa.utilities.Utilities;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class ShopFragment extends Fragment
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Each category has one list, status label, description and title; the matching setXView
     * method fills that set when its category id arrives.
     */
    private RecyclerView scanRv, drugRv, labRv;
    private TextView scanDesc, drugDesc, labDesc;
    private TextView scanTitle, drugTitle, labTitle;
    private ShoppingAdapter drugAdapter, labAdapter, scanAdapter;
    /**
     * blockView covers the content while a fetch runs, and tapping it only shows a snackbar;
     * emptyView is always shown and hidden together with the cart button.
     */
    private View errorLayout, howToLayout, blockView, emptyView;
    private TextView errorLayoutTitle, errorLayoutDesc;
    private NestedScrollView recyclerViewContainer;
    private ImageView errorLayoutIcon;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView scanStatusTv, drugStatusTv, labStatusTv;
    private PrefManager prefManager;
    private Button shoppingBtn;


    /**
     * Steps 1 to 4 get shop-specific images and texts in initHowItWorks, while steps 5 and 6 stay
     * hidden.
     */
    private ImageView step1Iv, step2Iv, step3Iv, step4Iv, step5Iv, step6Iv;
    private TextView step1Tv, step2Tv, step3Tv, step4Tv, step5Tv, step6Tv;

    public ShopFragment() {
        // Required empty public constructor
    }

    public static ShopFragment newInstance() {
        return new ShopFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        // initView must run before initialize, because initialize configures the lists and starts
        // a fetch whose callbacks touch fields that initView assigns; reversing them would leave
        // those fields null.
        initView(view);
        initialize(view);
        return view;
    }

    /**
     * Looks up every view into fields and wires this fragment as the click listener for the retry
     * button, the overlay and the cart button, and as the swipe refresh listener.
     */
    private void initView(View view) {
        howToLayout = view.findViewById(R.id.how_to_quiz_layout);

        errorLayout = view.findViewById(R.id.wifi_err_layout);
        errorLayoutTitle = view.findViewById(R.id.wifi_layout_label);
        errorLayoutDesc = view.findViewById(R.id.wifi_layout_desc);
        errorLayoutIcon = view.findViewById(R.id.wifi_icon_iv);
        recyclerViewContainer = view.findViewById(R.id.nested_views);
        Button retryBtn = view.findViewById(R.id.retry_btn);
        retryBtn.setOnClickListener(this);

        swipeRefreshLayout = view.findViewById(R.id.swipe_to_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        blockView = view.findViewById(R.id.block_view);
        // Setting a click listener makes the overlay consume taps while it is visible, so the
        // content beneath cannot be used during a fetch.
        blockView.setOnClickListener(this);

        scanRv = view.findViewById(R.id.scan_rv);
        drugRv = view.findViewById(R.id.drug_rv);
        labRv = view.findViewById(R.id.lab_rv);
        scanStatusTv = view.findViewById(R.id.scan_tv);
        drugStatusTv = view.findViewById(R.id.drug_tv);
        labStatusTv = view.findViewById(R.id.lab_tv);
        scanDesc = view.findViewById(R.id.scan_desc);
        drugDesc = view.findViewById(R.id.drug_desc);
        labDesc = view.findViewById(R.id.lab_desc);
        scanTitle = view.findViewById(R.id.scan_title);
        drugTitle = view.findViewById(R.id.drug_title);
        labTitle = view.findViewById(R.id.lab_title);

        shoppingBtn = view.findViewById(R.id.cart_btn);
        shoppingBtn.setOnClickListener(this);

        emptyView = view.findViewById(R.id.empty_space);

        initHowItWorks(view);
    }

    /**
     * Fills the help panel with four shopping steps in black text and hides the fifth and sixth
     * step slots of the layout.
     */
    private void initHowItWorks(View view) {

        TextView titleTv = view.findViewById(R.id.quiz_help_title_tv);
        titleTv.setTextColor(Color.BLACK);

        step1Iv = view.findViewById(R.id.step_1_iv);
        step1Iv.setImageResource(R.drawable.ic_how_shop_step1);

        step2Iv = view.findViewById(R.id.step_2_iv);
        step2Iv.setImageResource(R.drawable.ic_how_shop_step2);

        step3Iv = view.findViewById(R.id.step_3_iv);
        step3Iv.setImageResource(R.drawable.ic_how_shop_step3);

        step4Iv = view.findViewById(R.id.step_4_iv);
        step4Iv.setImageResource(R.drawable.ic_how_shop_step4);

        step5Iv = view.findViewById(R.id.step_5_iv);
        step5Iv.setVisibility(View.GONE);

        step6Iv = view.findViewById(R.id.step_6_iv);
        step6Iv.setVisibility(View.GONE);

        step1Tv = view.findViewById(R.id.step_1_quiz_help_tv);
        step1Tv.setText(getResources().getString(R.string.how_to_shop_step_1));
        step1Tv.setTextColor(Color.BLACK);

        step2Tv = view.findViewById(R.id.step_2_quiz_help__tv);
        step2Tv.setText(getResources().getString(R.string.how_to_shop_step_2));
        step2Tv.setTextColor(Color.BLACK);

        step3Tv = view.findViewById(R.id.step_3_quiz_help__tv);
        step3Tv.setText(getResources().getString(R.string.how_to_shop_step_3));
        step3Tv.setTextColor(Color.BLACK);

        step4Tv = view.findViewById(R.id.step_4_quiz_help__tv);
        step4Tv.setText(getResources().getString(R.string.how_to_shop_step_4));
        step4Tv.setTextColor(Color.BLACK);

        step5Tv = view.findViewById(R.id.step_5_quiz_help__tv);
        step5Tv.setVisibility(View.GONE);

        step6Tv = view.findViewById(R.id.step_6_quiz_help__tv);
        step6Tv.setVisibility(View.GONE);


    }

    private void initialize(View view) {
        // Created before anything can call updateCartButton, which reads it both after a
        // successful response and in onResume.
        prefManager = new PrefManager(view.getContext());
        setScanRv(view.getContext());
        setDrugRv(view.getContext());
        setLabRv(view.getContext());
        // The initial fetch runs on every view creation, so the catalog reloads whenever this
        // fragment's view is rebuilt.
        startFetchTask(view.getContext());
    }


    /**
     * Builds a horizontal list that snaps items to the start edge, with dimen_8dp spacing and
     * setPadHorizontal(false), and an empty adapter that a later fetch fills via setData.
     * setDrugRv and setLabRv repeat this for their own lists.
     */
    private void setScanRv(Context context) {
        scanRv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        scanRv.setLayoutManager(layoutManager);
        SpacesItemDecoration decoration = new SpacesItemDecoration(context, R.dimen.dimen_8dp);
        decoration.setPadHorizontal(false);
        scanRv.addItemDecoration(decoration);
        // Starting with an empty list makes getItemCount return zero until data arrives.
        scanAdapter = new ShoppingAdapter(new ArrayList<>());
        scanRv.setAdapter(scanAdapter);
        StartSnapHelper snapHelper = new StartSnapHelper();
        snapHelper.attachToRecyclerView(scanRv);
    }

    private void setDrugRv(Context context) {
        drugRv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        drugRv.setLayoutManager(layoutManager);
        SpacesItemDecoration decoration = new SpacesItemDecoration(context, R.dimen.dimen_8dp);
        decoration.setPadHorizontal(false);
        drugRv.addItemDecoration(decoration);
        drugAdapter = new ShoppingAdapter(new ArrayList<>());
        drugRv.setAdapter(drugAdapter);
        StartSnapHelper snapHelper = new StartSnapHelper();
        snapHelper.attachToRecyclerView(drugRv);
    }

    private void setLabRv(Context context) {
        labRv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        labRv.setLayoutManager(layoutManager);
        SpacesItemDecoration decoration = new SpacesItemDecoration(context, R.dimen.dimen_8dp);
        decoration.setPadHorizontal(false);
        labRv.addItemDecoration(decoration);
        labAdapter = new ShoppingAdapter(new ArrayList<>());
        labRv.setAdapter(labAdapter);
        StartSnapHelper snapHelper = new StartSnapHelper();
        snapHelper.attachToRecyclerView(labRv);
    }

    @Override
    public void onRefresh() {
        // Takes the same path as the retry button, and startFetchTask re-checks connectivity every
        // time.
        startFetchTask(getContext());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.retry_btn:
                startFetchTask(view.getContext());
                break;
            case R.id.block_view:
                // During a fetch the overlay receives the tap, so the user only sees the
                // refresh_msg snackbar.
                showSnackBar(view, getResources().getString(R.string.refresh_msg));
                break;
            case R.id.cart_btn:
                openShoppingCart(view.getContext());
                break;
        }
    }

    private void showSnackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Used for a server reply with status "0", where errMessage is the server's message, and also
     * for an unsuccessful HTTP reply or a null body. It hides the content, help panel and cart
     * button so only the error panel shows.
     */
    private void setStatusFailure(String errMessage) {
        setRefreshingFalse();
        enableInteraction();
        recyclerViewContainer.setVisibility(View.GONE);
        howToLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorLayoutTitle.setText(getResources().getString(R.string.conn_error));
        errorLayoutDesc.setText(errMessage);
        errorLayoutIcon.setImageResource(R.drawable.ic_sentiment_dissatisfied_black_24dp);
        shoppingBtn.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Reached without any request being made. If the user's pull raised the spinner,
     * setRefreshingFalse and enableInteraction still clear it and the overlay.
     */
    private void setStatusNoInternet() {
        setRefreshingFalse();
        enableInteraction();
        recyclerViewContainer.setVisibility(View.GONE);
        howToLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorLayoutTitle.setText(getResources().getString(R.string.conn_msg));
        errorLayoutDesc.setText(getResources().getString(R.string.internet_msg));
        errorLayoutIcon.setImageResource(R.drawable.ic_signal_wifi_off_black_24dp);
        shoppingBtn.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Entered before every request; the overlay stays up until one of the other setStatus methods
     * hides it.
     */
    private void setStatusRefreshing() {
        setRefreshingTrue();
        disableInteraction();
    }

    /**
     * The per-category views are not reset here, so a category absent from a later response keeps
     * whatever an earlier response put there.
     */
    private void setStatusSuccess() {
        setRefreshingFalse();
        enableInteraction();
        recyclerViewContainer.setVisibility(View.VISIBLE);
        howToLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        // Cart visibility depends on a preference and on user availability, so it is recomputed
        // here instead of simply shown.
        updateCartButton();
    }

    /**
     * Shows the same panel as a failure but with the no_items_found text; it is used for status
     * "1" with an empty data list.
     */
    private void setStatusNoItems() {
        setRefreshingFalse();
        enableInteraction();
        recyclerViewContainer.setVisibility(View.GONE);
        howToLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorLayoutTitle.setText(getResources().getString(R.string.conn_error));
        errorLayoutDesc.setText(getResources().getString(R.string.no_items_found));
        errorLayoutIcon.setImageResource(R.drawable.ic_sentiment_dissatisfied_black_24dp);
        shoppingBtn.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * The isRefreshing guards leave a spinner that the user's pull already started as it is, and
     * likewise skip clearing one that is not running.
     */
    private void setRefreshingTrue() {
        if (!swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(true);
    }

    private void setRefreshingFalse() {
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Interaction is controlled only by showing or hiding the blockView overlay.
     */
    private void enableInteraction() {
        blockView.setVisibility(View.GONE);
    }

    private void disableInteraction() {
        blockView.setVisibility(View.VISIBLE);
    }

    /**
     * Utilities.isConnected decides between making the request and showing the no-internet panel;
     * nothing is queued for later when offline.
     */
    private void startFetchTask(Context context) {
        if (Utilities.isConnected(context)) {
            fetchProductsList(context);
        } else {
            setStatusNoInternet();
        }
    }


    private void fetchProductsList(Context context) {
        setStatusRefreshing();
        // A new service proxy is created on each fetch from the client that RetrofitApiManager
        // returns.
        Retrofit retrofit = RetrofitApiManager.getClient();
        RetrofitApiServices requestService = retrofit.create(RetrofitApiServices.class);
        Call<ShoppingList> call = requestService.getProductsList();
        // On Android, Retrofit runs the request in the background and delivers both callbacks on
        // the main thread, so they update views directly.
        call.enqueue(new Callback<ShoppingList>() {
            @Override
            public void onResponse(Call<ShoppingList> call, Response<ShoppingList> response) {
                // The fragment may be detached by the time the reply arrives; isAdded keeps
                // getResources, which throws when detached, and the view updates from running in
                // that case.
                if (isAdded()) {
                    if (response.isSuccessful() && response.body() != null) {
                        // Status "1" leads to the data branch and status "0" to a failure showing
                        // the body's message; any other value reaches neither branch.
                        if (response.body().getStatus().equals("1")) {
                            // An empty data list shows the no-items panel instead of three empty
                            // carousels.
                            if (response.body().getData().size() > 0) {
                                // The success state is set before the lists are filled, and the
                                // order of categories in the reply does not matter because each is
                                // routed by id.
                                setStatusSuccess();
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    ShoppingCategory shoppingCategory = response.body().getData().get(i);
                                    // Ids "1", "2" and "3" go to the lab, drug and scan sections.
                                    // Other ids are ignored, and a repeated id overwrites the
                                    // earlier entry because both calls set the same views.
                                    switch (shoppingCategory.getCategoryId()) {
                                        case "1":
                                            setLabView(shoppingCategory);
                                            break;
                                        case "2":
                                            setDrugView(shoppingCategory);
                                            break;
                                        case "3":
                                            setScanView(shoppingCategory);
                                            break;
                                    }
                                }
                            } else {
                                setStatusNoItems();
                            }
                        } else if (response.body().getStatus().equals("0")) {
                            setStatusFailure(response.body().getMessage());
                        }
                    } else {
                        // Covers HTTP error codes and a successful reply whose body is null.
                        setStatusFailure(getResources().getString(R.string.conn_error));
                    }
                }
            }

            @Override
            public void onFailure(Call<ShoppingList> call, Throwable t) {
                // Retrofit routes network and conversion exceptions here; the throwable is only
                // logged, and the user sees on_failure_msg.
                if (isAdded()) {
                    Timber.e(t, "onFailure");
                    setStatusFailure(getResources().getString(R.string.on_failure_msg));
                }
            }
        });
    }

    /**
     * Shows the category title, shows the description only when it is non-empty, and either hands
     * the child items to labAdapter or shows labStatusTv when there are none. setDrugView and
     * setScanView do the same for their sections.
     */
    private void setLabView(ShoppingCategory shoppingCategory) {
        labTitle.setVisibility(View.VISIBLE);
        labTitle.setText(shoppingCategory.getCategoryName());
        if(!TextUtils.isEmpty(shoppingCategory.getCategoryDescription())){
            labDesc.setVisibility(View.VISIBLE);
            labDesc.setText(shoppingCategory.getCategoryDescription());
        }else {
            labDesc.setVisibility(View.GONE);
        }
        if (shoppingCategory.getChilds().size() > 0) {
            labRv.setVisibility(View.VISIBLE);
            labAdapter.setData(shoppingCategory.getChilds());
            labStatusTv.setVisibility(View.GONE);
        } else {
            // INVISIBLE keeps the list's space reserved while the status label shows, and the
            // adapter keeps whatever data it held before.
            labRv.setVisibility(View.INVISIBLE);
            labStatusTv.setVisibility(View.VISIBLE);
        }
    }

    private void setDrugView(ShoppingCategory shoppingCategory) {
        drugTitle.setVisibility(View.VISIBLE);
        drugTitle.setText(shoppingCategory.getCategoryName());
        if(!TextUtils.isEmpty(shoppingCategory.getCategoryDescription())){
            drugDesc.setVisibility(View.VISIBLE);
            drugDesc.setText(shoppingCategory.getCategoryDescription());
        }else {
            drugDesc.setVisibility(View.GONE);
        }
        if (shoppingCategory.getChilds().size() > 0) {
            drugRv.setVisibility(View.VISIBLE);
            drugAdapter.setData(shoppingCategory.getChilds());
            drugStatusTv.setVisibility(View.GONE);
        } else {
            drugRv.setVisibility(View.INVISIBLE);
            drugStatusTv.setVisibility(View.VISIBLE);
        }
    }

    private void setScanView(ShoppingCategory shoppingCategory) {
        scanTitle.setVisibility(View.VISIBLE);
        scanTitle.setText(shoppingCategory.getCategoryName());
        if(!TextUtils.isEmpty(shoppingCategory.getCategoryDescription())){
            scanDesc.setVisibility(View.VISIBLE);
            scanDesc.setText(shoppingCategory.getCategoryDescription());
        }else {
            scanDesc.setVisibility(View.GONE);
        }
        if (shoppingCategory.getChilds().size() > 0) {
            scanRv.setVisibility(View.VISIBLE);
            scanAdapter.setData(shoppingCategory.getChilds());
            scanStatusTv.setVisibility(View.GONE);
        } else {
            scanRv.setVisibility(View.INVISIBLE);
            scanStatusTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A missing user gets the sign-in prompt, role "4" opens CartActivity, and any other role gets
     * a dismiss-only alert.
     */
    private void openShoppingCart(Context context) {
        if (RealmController.with(this).isUserAvailable()) {
            if (RealmController.with(this).getUserInfo().getUserRole().equals("4")) {
                /* enable shopping */
                Intent intent = new Intent(context, CartActivity.class);
                startActivity(intent);
            } else {
                /* Doctor's cant shop */
                displayAlert(context, getResources().getString(R.string.doc_shop_btn_msg));
            }
        } else {
            /* if not signed in or registered */
            displaySignInAlert(context, getResources().getString(R.string.ecom_not_signed_in));
        }
    }

    /**
     * Both conditions are needed: the PREF_SHOP_BTN flag defaults to false when it is unset, and
     * RealmController must report an available user. emptyView always follows the button's
     * visibility.
     */
    private void updateCartButton() {
        if (prefManager.getBool("PREF_SHOP_BTN", false) && RealmController.with(this).isUserAvailable()) {
            shoppingBtn.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            shoppingBtn.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog cannot be cancelled, so the user has to pick either dismiss or sign in; choosing
     * sign in starts SignInActivity.
     */
    private void displaySignInAlert(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog alertDialog = builder.create();
        builder.setMessage(message)
                .setPositiveButton(getResources().getString(R.string.dismiss_msg), (dialog1, which) -> alertDialog.dismiss())
                .setNegativeButton(getResources().getString(R.string.sign_in), (dialog12, which) -> {
                    Intent intent = new Intent(getContext(), SignInActivity.class);
                    startActivity(intent);
                    alertDialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Shows a single-button alert that cannot be cancelled, used when the signed-in user's role is
     * not "4".
     */
    private void displayAlert(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog alertDialog = builder.create();
        builder.setMessage(message)
                .setPositiveButton(getResources().getString(R.string.dismiss_msg), (dialog1, which) -> alertDialog.dismiss())
                .setCancelable(false)
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the button when the fragment comes back, because a sign-in or a preference
        // change elsewhere can alter its visibility without a new fetch.
        updateCartButton();
    }
}
