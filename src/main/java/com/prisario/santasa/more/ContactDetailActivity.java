/*
 * Shows a screen with a toolbar whose up arrow closes it, and on first creation puts a
 * ContactDetailFragment into fragment_container. The fragment receives the string extra
 * "app_section_more_settings" from the intent that started this activity.
 */
package com.prisario.santasa.more;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.prisario.santasa.R;
import com.prisario.santasa.databinding.ActivityContactDetailBinding;

/**
 * Hosts the contact details for the settings the "more" tab passed as JSON.
 */
public class ContactDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityContactDetailBinding binding = ActivityContactDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Only on first creation: after a recreation the fragment manager brings the fragment back
        // by itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, ContactDetailFragment.newInstance(
                            getIntent().getStringExtra("app_section_more_settings")))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity instead of navigating to a parent, and returning true
        // marks the item as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
