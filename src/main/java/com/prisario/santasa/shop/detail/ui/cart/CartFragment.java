/*
 * Shows the signed-in user's shopping cart fetched from a remote service, lets the user remove one
 * item or empty the cart, and passes the grand total and booking id to the payment screen. Each
 * request is a Retrofit call run asynchronously. Its callback checks isAdded() before touching any
 * view, then moves the screen into one status: success, no items, failure or no internet. Each
 * status switches the list, the shared error panel and the payment bar. One non-cancelable
 * progress dialog is the busy sign, shown while a request runs and dismissed by the result states.
 * bookingId and paymentDue hold the latest server totals and are read only when the payment button
 * is tapped.
 */
package com.prisario.santasa.shop.detail.ui.cart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prisario.santasa.R;
import com.prisario.santasa.network.RetrofitApiManager;
import com.prisario.santasa.network.RetrofitApiServices;
import com.prisario.santasa.shop.detail.model.GetCartResponse;
import com.prisario.santasa.shop.detail.model.ProductDataItem;
import com.prisario.santasa.shop.payment.EcomPaymentActivity;
import com.prisario.santasa.signinpage.database.UserEntity;
import com.prisario.santasa.utilities.PrefManager;
import com.prisario.santasa.utilities.RealmController;
import com.prisario.santasa.utilities.SpacesItemDecoration;
import com.prisario.santasa.utilities.Utilities;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class CartFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * One panel is reused for connection errors, server failures and the empty cart; the status
     * methods set its title, text and icon each time.
     */
    private View errorLayout;
    private TextView errorLayoutTitle;
    private TextView errorLayoutDesc;
    private ImageView errorLayoutIcon;
    private LinearLayout paymentContainer;
    private RecyclerView cartRv;
    private SwipeRefreshLayout swipeRefreshLayout;
    private AlertDialog progressDialog;
    private UserEntity userEntity;
    /**
     * Kept in step with the last status "1" response: it is cleared and then refilled, so it never
     * mixes items from two responses.
     */
    private ArrayList<ProductDataItem> productDataItemList;
    private PrefManager prefManager;
    private CartAdapter cartAdapter;
    /**
     * Null until the first successful response, set to "" after the cart is emptied, and sent as
     * an extra to the payment screen.
     */
    private String bookingId;
    /**
     * The grand total string as the server returns it; it is never parsed here, only formatted for
     * display and forwarded.
     */
    private String paymentDue;
    private TextView totalPaymentTv;
    private TextView productCountTv;
    private TextView productCountTotalTv;
    private Button paymentBtn;

    /**
     * Takes no arguments because the fragment loads its cart from the network and the locally
     * stored user.
     */
    public static CartFragment newInstance() {
        return new CartFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        // Views must be bound first: initialize starts the first fetch, and its status methods use
        // these fields.
        initViews(view);
        initialize(view);
        return view;
    }

    private void initViews(View view) {
        errorLayout = view.findViewById(R.id.wifi_err_layout);
        errorLayoutTitle = view.findViewById(R.id.wifi_layout_label);
        errorLayoutDesc = view.findViewById(R.id.wifi_layout_desc);
        errorLayoutIcon = view.findViewById(R.id.wifi_icon_iv);
        paymentContainer = view.findViewById(R.id.payment_container);
        totalPaymentTv = view.findViewById(R.id.total_tv);
        productCountTv = view.findViewById(R.id.price_item_tv);
        productCountTotalTv = view.findViewById(R.id.price_item_total_tv);
        paymentBtn = view.findViewById(R.id.payment_btn);
        // The payment and retry buttons both go to this fragment's onClick, which tells them apart
        // by view id.
        paymentBtn.setOnClickListener(this);
        cartRv = view.findViewById(R.id.cart_rv);
        Button retryBtn = view.findViewById(R.id.retry_btn);
        retryBtn.setOnClickListener(this);
        swipeRefreshLayout = view.findViewById(R.id.swipe_to_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Builds the progress dialog before the fetch starts, because getCartItems shows it at once.
     * The user comes from Realm, and every request reads its user id.
     */
    private void initialize(View view) {
        initializeProgressAlertDialog(view.getContext());
        prefManager = PrefManager.getInstance(view.getContext());
        userEntity = RealmController.with(this).getUserInfo();
        productDataItemList = new ArrayList<>();
        cartRv.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        cartRv.setLayoutManager(linearLayoutManager);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(view.getContext(), R.dimen.dimen_8dp);
        cartRv.addItemDecoration(itemDecoration);
        // The adapter starts empty and is filled by setData after each successful response;
        // tapping delete on a row opens the confirmation dialog for that item.
        cartAdapter = new CartAdapter(new ArrayList<>(), item -> deleteItemDialog(view.getContext(), item));
        cartRv.setAdapter(cartAdapter);
        startFetchTask(view.getContext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payment_btn:
                startPaymentActivity(v.getContext());
                break;
            case R.id.retry_btn:
                startFetchTask(v.getContext());
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A swipe takes the same path as the retry button, including the offline check.
        startFetchTask(getContext());
    }

    /** A request still running when the screen goes leaves no dialog behind. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        progressDialog.dismiss();
    }

    /**
     * msg is either the server's own message or a string resource; the title is always the
     * connection-error text.
     */
    private void setStatusFailure(String msg) {
        setRefreshingFalse();
        enableInteraction();
        cartRv.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorLayoutTitle.setText(getResources().getString(R.string.conn_error));
        errorLayoutDesc.setText(msg);
        errorLayoutIcon.setImageResource(R.drawable.ic_sentiment_dissatisfied_black_24dp);
        paymentContainer.setVisibility(View.GONE);
    }

    private void setStatusNoInternet() {
        setRefreshingFalse();
        enableInteraction();
        cartRv.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorLayoutTitle.setText(getResources().getString(R.string.conn_msg));
        errorLayoutDesc.setText(getResources().getString(R.string.internet_msg));
        errorLayoutIcon.setImageResource(R.drawable.ic_signal_wifi_off_black_24dp);
        paymentContainer.setVisibility(View.GONE);
    }

    /**
     * Clears the swipe spinner and shows the modal dialog instead, so touches are blocked until a
     * result state dismisses it.
     */
    private void setStatusRefreshing() {
        setRefreshingFalse();
        disableInteraction();
    }

    private void setStatusSuccess() {
        setRefreshingFalse();
        enableInteraction();
        cartRv.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        paymentContainer.setVisibility(View.VISIBLE);
    }

    private void setStatusNoItems(String msg) {
        setRefreshingFalse();
        enableInteraction();
        cartRv.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorLayoutTitle.setText(getResources().getString(R.string.empty_cart_msg));
        errorLayoutDesc.setText(msg);
        errorLayoutIcon.setImageResource(R.drawable.ic_sentiment_dissatisfied_black_24dp);
        paymentContainer.setVisibility(View.GONE);
    }

    /**
     * Guarded so setRefreshing(false) is only called while the spinner is actually showing.
     */
    private void setRefreshingFalse() {
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    private void enableInteraction() {
        progressDialog.dismiss();
    }

    private void disableInteraction() {
        progressDialog.show();
    }

    /**
     * No request is made while offline; the no-internet panel is shown instead, and the retry
     * button or a swipe starts this check again.
     */
    private void startFetchTask(Context context) {
        if (Utilities.isConnected(context)) {
            getCartItems();
        } else {
            setStatusNoInternet();
        }
    }

    /**
     * Status "1" means items are present, "2" means the cart is empty, and "0" or any other value
     * shows a failure with the server's message. For example, a reply with 3 products and grand
     * total "450" formats price_title_format with 3 and rupee_sign_format with "450", and the
     * total text appears in both total views.
     */
    private void getCartItems() {
        setStatusRefreshing();
        RetrofitApiServices services = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<GetCartResponse> cartCall = services.getCartItems(userEntity.getUserId());
        cartCall.enqueue(new Callback<GetCartResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetCartResponse> call, @NonNull Response<GetCartResponse> response) {
                // The reply can arrive after the fragment is detached; getResources() would then
                // throw IllegalStateException, so such replies are dropped.
                if (isAdded()) {
                    if (response.isSuccessful() && response.body() != null) {
                        switch (response.body().getStatus()) {
                            case "1":
                                setStatusSuccess();
                                cartAdapter.setData(response.body().getProductData());
                                paymentDue = response.body().getGrandTotal();
                                // The item count comes from the size of the product list, so
                                // status "1" relies on that list being present.
                                String priceTitle = String.format(getResources().getString(R.string.price_title_format), response.body().getProductData().size());
                                String grandTotalTitle = String.format(getResources().getString(R.string.rupee_sign_format), response.body().getGrandTotal());
                                totalPaymentTv.setText(grandTotalTitle);
                                productCountTv.setText(priceTitle);
                                productCountTotalTv.setText(grandTotalTitle);
                                bookingId = response.body().getBookingId();
                                productDataItemList.clear();
                                productDataItemList.addAll(response.body().getProductData());
                                Timber.e("onCreate() bookingId %s totalPayment %s", bookingId, paymentDue);
                                break;
                            case "2":
                                // Whenever the server reports an empty cart, the boolean
                                // preference PREF_SHOP_BTN is set to false; the clear-all path
                                // does the same.
                                prefManager.setBool("PREF_SHOP_BTN", false);
                                setStatusNoItems(response.body().getMessage());
                                break;
                            // "0" falls through to default, so known and unknown failure codes are
                            // shown the same way.
                            case "0":
                            default:
                                setStatusFailure(response.body().getMessage());
                                break;
                        }
                    } else {
                        setStatusFailure(getResources().getString(R.string.conn_msg));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetCartResponse> call, @NonNull Throwable t) {
                if (isAdded()) {
                    // Network errors and unparseable replies are logged with their throwable
                    // before the generic failure message is shown.
                    Timber.e(t, "onFailure");
                    setStatusFailure(getResources().getString(R.string.on_failure_msg));
                }
            }
        });
    }

    /**
     * Built once and reused by every request. Because it cannot be cancelled, the back button
     * cannot close it while a request runs; only the result states and onDestroyView dismiss it.
     */
    private void initializeProgressAlertDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setView(R.layout.dialog_fragment_progress);
        progressDialog = builder.create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the fragment's menu, and so the clear-cart action, would not be shown.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_frag_cart, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Clear cart first asks for confirmation; any other item goes to the default handling.
        switch (item.getItemId()) {
            case R.id.clear_cart:
                deleteAllItemDialog(getContext());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The server replies with the cart that remains, so a success redraws the list and totals just
     * as a full load does, and removing the last item returns status "2" and shows the empty
     * panel.
     */
    private void deleteItem(ProductDataItem productDataItem) {
        setStatusRefreshing();
        RetrofitApiServices services = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<GetCartResponse> cartCall = services.removeCartItems(userEntity.getUserId(), productDataItem.getProductId());
        cartCall.enqueue(new Callback<GetCartResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetCartResponse> call, @NonNull Response<GetCartResponse> response) {
                if (isAdded()) {
                    if (response.isSuccessful() && response.body() != null) {
                        switch (response.body().getStatus()) {
                            case "1":
                                setStatusSuccess();
                                // The adapter receives the new product list directly; the totals
                                // and booking id are refreshed from the same reply.
                                cartAdapter.setData(response.body().getProductData());
                                paymentDue = response.body().getGrandTotal();
                                String priceTitle = String.format(getResources().getString(R.string.price_title_format), response.body().getProductData().size());
                                String grandTotalTitle = String.format(getResources().getString(R.string.rupee_sign_format), response.body().getGrandTotal());
                                totalPaymentTv.setText(grandTotalTitle);
                                productCountTv.setText(priceTitle);
                                productCountTotalTv.setText(grandTotalTitle);
                                bookingId = response.body().getBookingId();
                                productDataItemList.clear();
                                productDataItemList.addAll(response.body().getProductData());
                                Timber.e("onCreate() bookingId %s totalPayment %s", bookingId, paymentDue);
                                break;
                            case "2":
                                prefManager.setBool("PREF_SHOP_BTN", false);
                                setStatusNoItems(response.body().getMessage());
                                break;
                            case "0":
                                setStatusFailure(response.body().getMessage());
                                break;
                            default:
                                break;
                        }
                    } else {
                        // As for a full load, an HTTP error or an empty body shows the generic
                        // connection message.
                        setStatusFailure(getResources().getString(R.string.conn_msg));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetCartResponse> call, @NonNull Throwable t) {
                if (isAdded()) {
                    Timber.e(t, "onFailure");
                    setStatusFailure(getResources().getString(R.string.on_failure_msg));
                }
            }
        });
    }

    /**
     * Shows the dialog directly instead of calling setStatusRefreshing, so the swipe spinner is
     * left alone.
     */
    private void deleteAllItem() {
        progressDialog.show();
        RetrofitApiServices services = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<GetCartResponse> cartCall = services.clearCart(userEntity.getUserId());
        cartCall.enqueue(new Callback<GetCartResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetCartResponse> call, @NonNull Response<GetCartResponse> response) {
                if (isAdded()) {
                    if (response.isSuccessful() && response.body() != null) {
                        // The dialog is dismissed before the status is checked, so the user is
                        // unblocked whatever status comes back.
                        progressDialog.dismiss();
                        if (response.body().getStatus().equals("1")) {
                            prefManager.setBool("PREF_SHOP_BTN", false);
                            // The booking id and total are reset to empty strings at the same
                            // moment the payment bar is hidden.
                            bookingId = "";
                            paymentDue = "";
                            setStatusNoItems(response.body().getMessage());
                        }
                    } else {
                        setStatusFailure(getResources().getString(R.string.conn_msg));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetCartResponse> call, @NonNull Throwable t) {
                if (isAdded()) {
                    // A failed clear-all shows the same generic failure panel as a failed load.
                    setStatusFailure(getResources().getString(R.string.on_failure_msg));
                }
            }
        });
    }

    /**
     * Sends the values from the latest successful response under the keys "ecom_payment" and
     * "ecom_booking_id"; the payment button is only visible after a status "1" reply.
     */
    private void startPaymentActivity(Context context) {
        Intent paymentIntent = new Intent(context, EcomPaymentActivity.class);
        paymentIntent.putExtra("ecom_payment", paymentDue);
        paymentIntent.putExtra("ecom_booking_id", bookingId);
        startActivity(paymentIntent);
    }

    /**
     * The prompt names the product by its title. The positive button, labelled with the dismiss
     * text, only closes the prompt; the negative button, labelled remove, starts deleteItem.
     * Because it cannot be cancelled, the user must pick one of the two buttons.
     */
    private void deleteItemDialog(Context context, ProductDataItem item) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        builder.setMessage(String.format(getResources().getString(R.string.delete_item_msg), item.getProductTitle()))
                .setPositiveButton(getResources().getString(R.string.dismiss_msg), (dialog1, which) -> dialog.dismiss())
                .setNegativeButton(getResources().getString(R.string.remove), (dialog2, which) -> {
                    deleteItem(item);
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Follows the same button layout as the single-item prompt, but the remove button empties the
     * whole cart through deleteAllItem.
     */
    private void deleteAllItemDialog(Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        builder.setMessage(getResources().getString(R.string.delete_all_items))
                .setPositiveButton(getResources().getString(R.string.dismiss_msg), (dialog1, which) -> dialog.dismiss())
                .setNegativeButton(getResources().getString(R.string.remove), (dialog2, which) -> {
                    deleteAllItem();
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }
}
