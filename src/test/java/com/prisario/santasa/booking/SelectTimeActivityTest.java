/*
 * Tests the slot picker for a clinic visit with doctor 21, whose clinic days the test takes to be
 * Monday, Wednesday and Friday. It seeds one booking at serial 2 on the first such day from today
 * and opens the picker, tapping that day first if it is not today. It then checks that slot 2 is
 * drawn as booked and refuses a tap, while slot 1 opens BookingActivity with the date, schedule id
 * and slot value. A second test makes the slot call fail and checks the error text.
 */
package com.prisario.santasa.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.prisario.santasa.R;
import com.prisario.santasa.StandInHost;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A date's free and booked slots for a clinic visit. */
public class SelectTimeActivityTest extends StandInHost {

    @Test
    public void dateShowsItsSlotsAndOnlyAFreeOneCanBeTaken() {
        // The first day from today on which the doctor holds a clinic: Mon, Wed or Fri.
        Calendar day = Calendar.getInstance();
        // Counts days from today to the clinic day, which is taken as that day's position in the
        // date strip; from a Saturday it walks to Monday and ends at 2.
        int position = 0;
        while (!Arrays.asList(Calendar.MONDAY, Calendar.WEDNESDAY, Calendar.FRIDAY).contains(day.get(Calendar.DAY_OF_WEEK))) {
            day.add(Calendar.DATE, 1);
            position++;
        }
        // Calendar months are zero-based, hence the +1; nothing is zero-padded, and the same
        // string is later compared with the extra the app sends.
        String date = day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DATE);
        // The schedule id is the doctor, then 0, then the weekday's index in the list (Monday 0,
        // Wednesday 1, Friday 2), e.g. 21-0-1 on a Wednesday.
        String scheduleId = "21-0-" + Arrays.asList(Calendar.MONDAY, Calendar.WEDNESDAY, Calendar.FRIDAY)
                .indexOf(day.get(Calendar.DAY_OF_WEEK));
        JsonObject booking = new JsonObject();
        booking.addProperty("id", "1");
        booking.addProperty("doctor_id", "21");
        booking.addProperty("date", date);
        booking.addProperty("schedule_id", scheduleId);
        // Serial 2 is expected to mark the slot at adapter position 2 as taken.
        booking.addProperty("serial_no", "2");
        backend.table("bookings").add(booking);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectTimeActivity.class)
                .setAction("com.prisario.santasa.ACTION_APPT_OPD").putExtra("key_doctor_id", "21");
        SelectTimeActivity activity = Robolectric.buildActivity(SelectTimeActivity.class, intent).setup().get();
        RecyclerView dates = activity.findViewById(R.id.calendarView);
        RecyclerView slots = activity.findViewById(R.id.time_rv);
        // At position 0 the day is today, which the test expects the picker to show without a tap,
        // so only a later day is tapped.
        if (position > 0) {
            int datePosition = position;
            waitUntil(() -> dates.findViewHolderForAdapterPosition(datePosition) != null);
            dates.findViewHolderForAdapterPosition(datePosition).itemView.performClick();
            // Gives the work the tap triggers two seconds of looper time before the slots are
            // awaited.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        // Seven slots are expected for the day, and the holder at position 2 must be laid out
        // before it can be clicked.
        waitUntil(() -> slots.getAdapter().getItemCount() == 7 && slots.findViewHolderForAdapterPosition(2) != null);

        View booked = slots.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.time_slot_tv);
        assertEquals(R.drawable.time_slot_fill_back, shadowOf(booked.getBackground()).getCreatedFromResId());
        booked.performClick();
        assertEquals(activity.getString(R.string.booked_msg), snackbarText(activity));
        // A tap on a booked slot must start no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        slots.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.time_slot_tv).performClick();
        Intent bookingIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookingActivity.class.getName(), bookingIntent.getComponent().getClassName());
        assertEquals(date, bookingIntent.getStringExtra("key_slot_date"));
        assertEquals(scheduleId, bookingIntent.getStringExtra("key_slot_schedule_id"));
        // Slot 1 reaches the booking form as the value "1".
        assertEquals("1", bookingIntent.getStringExtra("key_slot_val"));
    }

    @Test
    public void slotsTheServerRefusesSayWhatWentWrong() {
        // Makes the backend refuse the doctor_slots_list call for this test.
        backend.fail("doctor_slots_list");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectTimeActivity.class)
                .setAction("com.prisario.santasa.ACTION_APPT_OPD").putExtra("key_doctor_id", "21");
        SelectTimeActivity activity = Robolectric.buildActivity(SelectTimeActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.time_tv);

        waitUntil(() -> activity.getString(R.string.conn_error).equals(status.getText().toString()));
        // The progress bar must be hidden once the error shows.
        assertEquals(View.GONE, activity.findViewById(R.id.time_progress_bar).getVisibility());
    }
}
