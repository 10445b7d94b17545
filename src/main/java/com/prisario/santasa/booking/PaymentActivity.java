package com.prisario.santasa.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.prisario.santasa.R;
import com.prisario.santasa.booking.model.PaymentResponse;
import com.prisario.santasa.databinding.LayoutPaymentBinding;
import com.prisario.santasa.doctorslist.database.DoctorEntity;
import com.prisario.santasa.landingactivity.MainActivity;
import com.prisario.santasa.network.RetrofitApiManager;
import com.prisario.santasa.network.RetrofitApiServices;
import com.prisario.santasa.signinpage.database.UserEntity;
import com.prisario.santasa.utilities.RealmController;
import com.prisario.santasa.utilities.Utilities;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Pays a new booking through checkout and capture_booking, or confirms it to be paid at the
 * hospital.
 */
public class PaymentActivity extends AppCompatActivity implements PaymentResultListener {

    private LayoutPaymentBinding binding;
    private RealmController realmController;
    private String bookingId;
    private String fees;
    private boolean isBooked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        realmController = RealmController.with(this);
        bookingId = getIntent().getStringExtra("payment_book_id");
        fees = getIntent().getStringExtra("payment_doc_fees");
        binding.closeBtn.setOnClickListener(v -> {
            if (isBooked) {
                startActivity(new Intent(this, MainActivity.class));
                finishAffinity();
            } else {
                startPayment();
            }
        });

        binding.payIconIv.setImageResource(R.drawable.ic_error_yellow_24dp);
        binding.payTitleTv.setText(R.string.ecom_pay_default);
        binding.paySubtitleTv.setText(R.string.pay_sub_default);
        binding.contentView.setVisibility(View.GONE);
        if ("1".equals(getIntent().getStringExtra("payment_appointment_time_pay_later"))) {
            startPayment();
        } else {
            setBookedPage(getString(R.string.appt_booked), getString(R.string.pay_hospital_format, fees),
                    getString(R.string.rupee_sign_format, fees));
        }
    }

    private void startPayment() {
        UserEntity user = realmController.getUserInfo();
        try {
            JSONObject options = new JSONObject();
            options.put("name", getString(R.string.app_name));
            options.put("description", getString(R.string.appt_fees_msg));
            options.put("currency", "INR");
            // Amount is sent in paise
            options.put("amount", Double.parseDouble(fees) * 100);
            options.put("notes", new JSONObject().put("receipt", bookingId));
            options.put("prefill", new JSONObject().put("email", user.getEmail()).put("contact", user.getMobile()));
            new Checkout().open(this, options);
        } catch (JSONException e) {
            Timber.e(e, "Error in payment");
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        binding.progressBar.setVisibility(View.VISIBLE);
        RetrofitApiServices apiServices = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        apiServices.capturePayment("YOUR_API_KEY", razorpayPaymentId, bookingId).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                if (response.isSuccessful() && response.body() != null && "1".equals(response.body().getStatus())) {
                    setBookedPage(getString(R.string.ecom_pay_success), getString(R.string.appt_pay_sub_success),
                            razorpayPaymentId);
                } else {
                    setFailurePage(response.body() != null ? response.body().getMessage() : getString(R.string.conn_error));
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                setFailurePage(getString(R.string.conn_error));
            }
        });
    }

    @Override
    public void onPaymentError(int code, String response) {
        Timber.e("onPaymentError code %d response %s", code, response);
        setFailurePage(response);
    }

    private void setBookedPage(String title, String subtitle, String payment) {
        isBooked = true;
        binding.progressBar.setVisibility(View.GONE);
        binding.payIconIv.setImageResource(R.drawable.ic_check_circle_green_24dp);
        binding.payTitleTv.setText(title);
        binding.paySubtitleTv.setText(subtitle);
        binding.contentView.setVisibility(View.VISIBLE);
        binding.payBookIdTv.setText(bookingId);
        binding.payIdTv.setText(payment);
        String docId = getIntent().getStringExtra("payment_doc_id");
        DoctorEntity doctor = realmController.getDoctorByUserId(docId);
        binding.payDocNameTv.setText(doctor.getFirstName() + " " + doctor.getLastName());
        binding.payApptTimeTv.setText(Utilities.buildAppointmentMessage(
                getIntent().getStringExtra("payment_appointment_date"),
                getIntent().getStringExtra("payment_appointment_time")));
        binding.payAddrTv.setText(doctor.getAddress());
        binding.closeBtn.setText(R.string.close_msg);
    }

    private void setFailurePage(String message) {
        isBooked = false;
        binding.progressBar.setVisibility(View.GONE);
        binding.payIconIv.setImageResource(R.drawable.ic_cancel_red_24dp);
        binding.payTitleTv.setText(R.string.ecom_pay_failure);
        binding.paySubtitleTv.setText(message);
        binding.contentView.setVisibility(View.GONE);
        binding.closeBtn.setText(R.string.retry_label);
    }
}
