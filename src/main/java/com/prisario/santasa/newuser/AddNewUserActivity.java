/*
 * Shows the registration screen with a toolbar whose up arrow closes it, and on first creation
 * adds an AddNewUserActivityFragment to frag_container. The fragment gets the intent's string
 * extra "key_start_add_user_activity".
 */
package com.prisario.santasa.newuser;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.prisario.santasa.R;
import com.prisario.santasa.databinding.ActivityAddNewUserBinding;

/**
 * Hosts the registration form for the mobile number that sign-in verified.
 */
public class AddNewUserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAddNewUserBinding binding = ActivityAddNewUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Skipped on recreation because the fragment manager restores the existing fragment;
        // adding it every time would put a second form over the first.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frag_container, AddNewUserActivityFragment.newInstance(
                            getIntent().getStringExtra("key_start_add_user_activity")))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this activity, returning to whatever started it, and true consumes the
        // event.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
