package com.prisario.santasa.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prisario.santasa.R;
import com.prisario.santasa.databinding.ActivityBookingBinding;
import com.prisario.santasa.utilities.PrefManager;

/**
 * Hosts the booking form for the slot the slot picker passed; back waits while a booking is sent.
 */
public class BookingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBookingBinding binding = ActivityBookingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frag_container, BookingActivityFragment.newInstance(
                            intent.getStringExtra("key_doctor_id"),
                            intent.getStringExtra("key_slot_schedule_id"),
                            intent.getStringExtra("key_slot_date"),
                            intent.getStringExtra("key_slot_val"),
                            intent.getStringExtra("key_slot_time"),
                            "com.prisario.santasa.ACTION_APPT_VIDEO".equals(intent.getAction())))
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (PrefManager.getInstance(this).getBool("booking_in_process", false)) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("supress_onbackpress"));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
