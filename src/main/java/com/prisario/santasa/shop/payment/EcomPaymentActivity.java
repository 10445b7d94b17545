/*
 * Runs a Razorpay checkout for a shop order and shows how it ended. onCreate reads the booking id
 * and amount from the Intent, builds the views in a default state with an empty product list,
 * loads the stored user, and then opens checkout at once. Razorpay reports back through
 * onPaymentSuccess or onPaymentError. On success, capturePayment sends the payment id to the
 * server, and the server's reply chooses either the success page, with the bought products handed
 * to EcomListAdapter, or the failure page. The close button, back press and Up arrow all read
 * isPaymentSuccessful to choose between retrying, going home or staying.
 */
package com.prisario.santasa.shop.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;
import com.prisario.santasa.landingactivity.MainActivity;
import com.prisario.santasa.network.RetrofitApiManager;
import com.prisario.santasa.network.RetrofitApiServices;
import com.prisario.santasa.shop.payment.model.EcomPaymentResponse;
import com.prisario.santasa.shop.payment.model.ProductDataItem;
import com.prisario.santasa.signinpage.database.UserEntity;
import com.prisario.santasa.utilities.PrefManager;
import com.prisario.santasa.utilities.RealmController;
import com.prisario.santasa.utilities.SpacesItemDecoration;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class EcomPaymentActivity extends AppCompatActivity implements PaymentResultListener , View.OnClickListener{

    private TextView paymentTitleTv;
    private TextView paymentSubtitleTv;
    private ScrollView contentContainer;
    private ProgressBar progressBar;
    private RealmController realmController;
    private UserEntity userEntity;
    private Button closeBtn;
    private ImageView paymentIv;
    /**
     * Amount as text from the "ecom_payment" extra; startPayment parses it, and the success page
     * shows it unchanged.
     */
    private String totalPayment;
    /**
     * Becomes true as soon as Razorpay reports success, before the server capture answers; while
     * true, the close button goes home and back is refused.
     */
    private boolean isPaymentSuccessful;


    /**
     * Created by setProducts during initViews, so it already exists when a capture reply calls
     * setData on it.
     */
    EcomListAdapter ecomListAdapter;
    private TextView bookingIdTv;
    private TextView paymentDueTv;
    private TextView addressTv;
    private RecyclerView itemRv;

    private String bookingId;

    /**
     * Starts empty, and the adapter holds this same list until a successful capture reply replaces
     * it.
     */
    private ArrayList<ProductDataItem> productDataItemArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecom_payment);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        bookingId = getIntent().getStringExtra("ecom_booking_id");
        totalPayment = getIntent().getStringExtra("ecom_payment");

        productDataItemArrayList = new ArrayList<>();

        Timber.e("onCreate() bookingId %s totalPayment %s", bookingId ,totalPayment);

        // initViews must run first: initialize opens checkout, and the result callbacks write to
        // the views and adapter that initViews sets up.
        initViews();
        initialize();

    }

    private void initViews() {
        progressBar =  findViewById(R.id.progress_bar);
        paymentIv =  findViewById(R.id.pay_icon_iv);
        paymentTitleTv = findViewById(R.id.pay_title_tv);
        paymentSubtitleTv = findViewById(R.id.pay_subtitle_tv);
        contentContainer =  findViewById(R.id.content_view);

        bookingIdTv =  findViewById(R.id.pay_book_id_tv);
        paymentDueTv =  findViewById(R.id.pay_id_tv);
        itemRv =  findViewById(R.id.item_rv);
        addressTv =  findViewById(R.id.pay_addr_tv);

        closeBtn =  findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(this);

        setDefaultUI();
    }

    private void initialize() {
        realmController = RealmController.with(this);
        // userEntity supplies the prefill email and mobile and the user id for the capture call,
        // so it must be loaded before startPayment runs.
        userEntity = realmController.getUserInfo();
        startPayment(bookingId);
    }

    @Override
    public void onClick(View view) {
        if (view == closeBtn) {
            // After success the button, labelled close, opens MainActivity, and finishAffinity
            // removes the activities beneath it in this task; otherwise the button, labelled
            // retry, reopens checkout for the same booking.
            if (isPaymentSuccessful) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finishAffinity();
            } else {
                startPayment(bookingId);
            }
        }
    }

    private void setDefaultUI() {
        paymentIv.setImageResource(R.drawable.ic_error_yellow_24dp);
        paymentTitleTv.setText(getString(R.string.ecom_pay_default));
        paymentTitleTv.setTextColor(getResources().getColor(android.R.color.black));
        paymentSubtitleTv.setText(getResources().getString(R.string.pay_sub_default));
        contentContainer.setVisibility(View.GONE);
        closeBtn.setVisibility(View.VISIBLE);
        enableUpButton();
        isPaymentSuccessful = false;

        // Runs once, because setDefaultUI is called only from initViews, so the spacing decoration
        // is added only once.
        setProducts();

    }

    public void startPayment(String orderId) {
        final Checkout co = new Checkout();

        try {
            JSONObject options = new JSONObject();
            options.put("name", "" + getResources().getString(R.string.app_name));
            options.put("description", "" + getResources().getString(R.string.appt_fees_msg));
            // Amount is sent as a whole number of paise
            long mAmount = Math.round(Double.parseDouble(totalPayment) * 100);

            // For totalPayment "499.50" the amount is round(49950.0) = 49950 paise; rounding
            // instead of truncating turns a product such as 0.29 * 100 = 28.999... into 29. A null
            // or non-numeric amount throws here, the catch below handles it, and checkout never
            // opens.
            options.put("currency", "INR");
            options.put("amount", mAmount);

            JSONObject notesOption = new JSONObject();
            // The booking id goes with the payment as its receipt note.
            notesOption.put("receipt", orderId);
            options.put("notes", notesOption);

            JSONObject preFill = new JSONObject();
            preFill.put("email", userEntity.getEmail());
            preFill.put("contact", userEntity.getMobile());

            options.put("prefill", preFill);

            // Razorpay shows its own checkout screen and reports the result through this
            // activity's onPaymentSuccess or onPaymentError.
            co.open(this, options);
        } catch (Exception e) {
            // A failure while building the options or opening checkout is only logged, and the
            // screen keeps its default state.
            Timber.e(e, "Error in payment");

        }
    }

    @Override
    public void onBackPressed() {
        // After success, back is refused so the user leaves through the close button; the Up arrow
        // also leads here, and the success page hides it.
        if (isPaymentSuccessful) {
            Toast.makeText(this, "Please click done to exit", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes through onBackPressed so it follows the same success rule.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPaymentSuccess(String s) {
        Timber.e("onPaymentSuccess %s", s);
        // s is the Razorpay payment id, passed to the server for capture.
        capturePayment(s);
        // The progress bar stays visible until the capture reply brings up the success or failure
        // page.
        progressBar.setVisibility(View.VISIBLE);
        isPaymentSuccessful = true;
        // PREF_SHOP_BTN is cleared here and again when the server confirms the capture.
        PrefManager.getInstance(this).setBool("PREF_SHOP_BTN", false);

    }

    @Override
    public void onPaymentError(int code, String s) {
        Timber.e("onPaymentError code %d response %s", code, s);
        progressBar.setVisibility(View.VISIBLE);
        // setFailurePage hides the progress bar again at once and already clears
        // isPaymentSuccessful; s becomes the subtitle.
        setFailurePage(s);
        isPaymentSuccessful = false;
    }

    private void capturePayment(String razorPayId) {

        Timber.e("user_id %s bookingId %s razorPayId %s,", userEntity.getUserId(), bookingId, razorPayId);
        RetrofitApiServices apiServices = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        // The call runs asynchronously, and Retrofit on Android delivers its callbacks on the main
        // thread, so they update views directly.
        apiServices.captureEcomPayment(userEntity.getUserId(), bookingId, razorPayId).enqueue(new Callback<EcomPaymentResponse>() {
            @Override
            public void onResponse(Call<EcomPaymentResponse> call, Response<EcomPaymentResponse> response) {

                // A non-2xx reply or an empty body changes nothing: the progress bar stays visible
                // and isPaymentSuccessful stays true.
                if (response.isSuccessful() && response.body() != null) {

                    int success_code;
                    // Server status becomes a local code: "1" means success (0), "0" and "2" are
                    // failures (1 and 2) that show the server's message, and any other value gives
                    // -1, which matches no case below, so the screen stays unchanged.
                    switch (response.body().getStatus()) {
                        case "0":
                            success_code = 1;
                            break;
                        case "1":
                            success_code = 0;
                            break;
                        case "2":
                            success_code = 2;
                            break;
                        default:
                            success_code = -1;
                    }

                    switch (success_code ) {
                        case 1:
                        case 2:
                            setFailurePage(response.body().getMessage());
                            break;
                        case 0:
                            PrefManager.getInstance(EcomPaymentActivity.this).setBool("PREF_SHOP_BTN", false);
                            setSuccessPage();

                            // If the product list is null, the adapter shows no rows.
                            ecomListAdapter.setData(response.body().getEcomPaymentData().getProductData());
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<EcomPaymentResponse> call, Throwable t) {
                // A network or conversion failure shows the connection-error text and clears
                // isPaymentSuccessful, so the button then reopens checkout.
                setFailurePage(getResources().getString(R.string.conn_error));
            }
        });
    }

    /**
     * The details block is filled from the activity's own bookingId and totalPayment, not from the
     * server reply, and the address comes from realmController.
     */
    private void setSuccessPage() {
        paymentIv.setImageResource(R.drawable.ic_check_circle_green_24dp);
        paymentTitleTv.setText(getString(R.string.ecom_pay_success));
        paymentTitleTv.setTextColor(getResources().getColor(R.color.green_500));
        paymentSubtitleTv.setText(getString(R.string.ecom_pay_sub_success));
        contentContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        closeBtn.setVisibility(View.VISIBLE);
        closeBtn.setText(getResources().getString(R.string.close_msg));
        disableUpButton();
        isPaymentSuccessful = true;

        // Order/Booking ID
        bookingIdTv.setText(bookingId);
        //Payment Amount
        String payment = getResources().getString(R.string.rupee_sign) + " " + totalPayment;
        paymentDueTv.setText(payment);
        //Place Address
        addressTv.setText(realmController.getDivakarsAddr());
    }
    /**
     * Returns to the retry state: msg becomes the subtitle, the details block is hidden and the Up
     * arrow comes back, so back and Up leave normally.
     */
    private void setFailurePage(String msg) {
        paymentIv.setImageResource(R.drawable.ic_cancel_red_24dp);
        paymentTitleTv.setText(getString(R.string.ecom_pay_failure));
        paymentTitleTv.setTextColor(getResources().getColor( android.R.color.black));
        paymentSubtitleTv.setText(msg);
        progressBar.setVisibility(View.GONE);
        isPaymentSuccessful = false;
        closeBtn.setVisibility(View.VISIBLE);
        closeBtn.setText(getResources().getString(R.string.retry_label));
        contentContainer.setVisibility(View.GONE);
        enableUpButton();
    }
    
    /**
     * The Up arrow is shown whenever leaving is allowed and hidden only on the success page,
     * matching onBackPressed.
     */
    private void enableUpButton() {
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void disableUpButton() {
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    private void setProducts() {

        itemRv.setHasFixedSize(true);

        itemRv.setLayoutManager(new LinearLayoutManager(this));

        // Adds spacing from the dimen_8dp resource between rows.
        SpacesItemDecoration decoration = new SpacesItemDecoration(this, R.dimen.dimen_8dp);
        itemRv.addItemDecoration(decoration);

        ecomListAdapter = new EcomListAdapter(productDataItemArrayList);
        itemRv.setAdapter(ecomListAdapter);
    }
}
