/*
 * Tests the booking form. A signed-in patient fills in the name, hospital id and record number for
 * a slot that the intent extras describe, and the done button sends the booking to the backend. A
 * successful booking opens PaymentActivity with the new booking id, which the tests use to look up
 * the stored row. The tests cover both the OPD and the video action, and the form's refusal of
 * missing fields.
 */
package com.prisario.santasa.booking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.prisario.santasa.R;
import com.prisario.santasa.StandInHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Confirming a clinic or video booking with the fields the doctor asks for. */
public class BookingActivityTest extends StandInHost {

    private BookingActivity activity;

    /** The booking form for Dr Shetty's first Tuesday slot, which needs a hospital id and record number. */
    private void open(String action, String patientName, String hospitalId) {
        // User 31 is signed in and the doctors are loaded before the form opens; the first test
        // expects P31, this user's patient id, on the stored booking.
        signInAs("31");
        storeDoctors();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingActivity.class)
                .setAction(action)
                .putExtra("key_doctor_id", "22").putExtra("key_slot_date", "2026-12-15")
                .putExtra("key_slot_schedule_id", "22-0-0").putExtra("key_slot_val", "1")
                .putExtra("key_slot_time", "10:00 AM");
        activity = Robolectric.buildActivity(BookingActivity.class, intent).setup().get();
        // Idles the looper once so the form's start-up work settles before the fields are filled.
        waitUntil(() -> true);
        ((EditText) activity.findViewById(R.id.patient_name_et)).setText(patientName);
        ((EditText) activity.findViewById(R.id.hosp_id_et)).setText(hospitalId);
        ((EditText) activity.findViewById(R.id.med_record_num_et)).setText("MR-5");
        activity.findViewById(R.id.done_btn).performClick();
    }

    @Test
    public void bookingReachesTheStandInAndOpensPayment() {
        open("com.prisario.santasa.ACTION_APPT_OPD", "Ravi Kumar", "H-77");
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent payment = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        // The booking id handed to payment is the key for finding the row the backend stored.
        JsonObject booking = backend.find("bookings", "booking_id", payment.getStringExtra("payment_book_id"));
        assertEquals("H-77", booking.get("hospital_id").getAsString());
        assertEquals("P31", booking.get("patient_id").getAsString());
        assertEquals("1", booking.get("schedule_type").getAsString());
        // The intent carries no fee extra, so this 700 must come from the app's own data for
        // doctor 22.
        assertEquals("700", payment.getStringExtra("payment_doc_fees"));
    }

    @Test
    public void videoBookingIsStoredAsTheRoutineCheckUpItIsPricedAs() {
        open("com.prisario.santasa.ACTION_APPT_VIDEO", "Ravi Kumar", "H-77");
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        JsonObject booking = backend.find("bookings", "booking_id",
                shadowOf(activity).getNextStartedActivity().getStringExtra("payment_book_id"));
        // A video booking is expected to be saved with the routine check-up appointment type and
        // its matching video fee type.
        assertEquals("Routine Check up", booking.get("appointment_type").getAsString());
        assertEquals("video_fees_routine", booking.get("payment_type").getAsString());
    }

    @Test
    public void missingNameOrMandatoryFieldIsRefused() {
        open("com.prisario.santasa.ACTION_APPT_OPD", "", "H-77");
        // The name is checked first, so its message shows even though the hospital id is filled.
        assertEquals(activity.getString(R.string.patient_name_msg), snackbarText(activity));

        ((EditText) activity.findViewById(R.id.patient_name_et)).setText("Ravi Kumar");
        ((EditText) activity.findViewById(R.id.hosp_id_et)).setText("");
        activity.findViewById(R.id.done_btn).performClick();
        assertEquals(activity.getString(R.string.fill_all_items), snackbarText(activity));
        // Neither refused submission reaches the backend, so the bookings table is expected to
        // still hold 2 rows.
        assertEquals(2, backend.table("bookings").size());
    }
}
