/*
 * Stand-in for Razorpay Checkout (com.razorpay:checkout), a billing service that is not rebuilt
 * here: every checkout answers unpaid, through the activity's onPaymentError. Only a test's own
 * call to answerPaidOnce makes the next checkout answer paid.
 */
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {

    public static final int PAYMENT_CANCELED = 0;

    private static String paidOnce;

    /** For tests: the next checkout answers paid, with this payment id. */
    public static void answerPaidOnce(String paymentId) {
        paidOnce = paymentId;
    }

    public void open(Activity activity, JSONObject options) {
        PaymentResultListener listener = (PaymentResultListener) activity;
        String paymentId = paidOnce;
        paidOnce = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paymentId != null) {
                listener.onPaymentSuccess(paymentId);
            } else {
                listener.onPaymentError(PAYMENT_CANCELED, "The payment was not completed");
            }
        });
    }
}
