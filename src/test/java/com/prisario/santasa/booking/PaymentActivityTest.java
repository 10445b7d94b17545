/*
 * Tests the payment screen for a booking that is added straight to the backend's bookings table as
 * unpaid. The pay-later extra chooses the path: "1" runs the Razorpay Checkout and shows success
 * or failure, and "0" confirms the booking for payment at the hospital. Assertions read the same
 * JsonObject that was added to the table, so the backend's later writes to that row show up on it.
 */
package com.prisario.santasa.booking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisario.santasa.R;
import com.prisario.santasa.StandInHost;
import com.prisario.santasa.landingactivity.MainActivity;
import com.razorpay.Checkout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Paying a booking now, failing to, or leaving it for the hospital. */
public class PaymentActivityTest extends StandInHost {

    /**
     * Kept so assertions see what the backend later writes to the very object placed in its table.
     */
    private JsonObject booking;
    private PaymentActivity activity;

    private void open(String pay) {
        signInAs("31");
        storeDoctors();
        booking = new JsonObject();
        booking.addProperty("id", "9");
        booking.addProperty("booking_id", "BK9");
        // Starts unpaid; the tests expect only a captured payment to turn this into "1".
        booking.addProperty("payment", "0");
        backend.table("bookings").add(booking);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("payment_doc_id", "21").putExtra("payment_doc_fees", "500")
                .putExtra("payment_book_id", "BK9").putExtra("payment_appointment_date", "2026-12-14")
                .putExtra("payment_appointment_time", "09:30 AM")
                .putExtra("payment_appointment_time_pay_later", pay);
        activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.pay_title_tv)).getText().toString();
    }

    @Test
    public void unpaidCheckoutShowsTheFailurePageAndTheBookingStaysUnpaid() {
        // With no paid answer queued, the checkout is expected to fail.
        open("1");
        waitUntil(() -> activity.getString(R.string.ecom_pay_failure).equals(title()));

        assertEquals(activity.getString(R.string.retry_label),
                ((TextView) activity.findViewById(R.id.close_btn)).getText().toString());
        assertEquals("0", booking.get("payment").getAsString());
    }

    @Test
    public void paidCheckoutIsCapturedAndTheBookingIsPaid() {
        // Queues one paid result carrying this payment id; it is set before open so it is in place
        // when the screen checks out.
        Checkout.answerPaidOnce("pay_42");
        open("1");
        waitUntil(() -> activity.getString(R.string.ecom_pay_success).equals(title()));

        assertEquals("1", booking.get("payment").getAsString());
        assertEquals("pay_42", booking.get("razorpay_payment_id").getAsString());
        // The doctor's name for doctor 21 comes from the doctors that open stored.
        assertEquals("Asha Rao", ((TextView) activity.findViewById(R.id.pay_doc_name_tv)).getText().toString());
    }

    @Test
    public void payLaterConfirmsWithoutPayment() {
        // The title is read without waiting, so the pay-later page must be shown by the end of
        // setup.
        open("0");

        assertEquals(activity.getString(R.string.appt_booked), title());
        // The amount shown is the 500 passed in the payment_doc_fees extra.
        assertEquals("Pay at hospital ₹ 500",
                ((TextView) activity.findViewById(R.id.pay_subtitle_tv)).getText().toString());
        activity.findViewById(R.id.close_btn).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", booking.get("payment").getAsString());
    }
}
