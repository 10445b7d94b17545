/*
 * Picks the booking screen's mode from the launching intent's action and shows a
 * SelectTimeActivityFragment for the doctor id it was given. The OPD action loads the in-hospital
 * slots and the VIDEO action loads the video slots. The toolbar's up arrow goes through
 * onBackPressed, which only calls the superclass.
 */
package com.prisario.santasa.booking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prisario.santasa.R;

/**
 * Activity for selecting date and time to book appointment with the doctor
 */
public class SelectTimeActivity extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_time);

        // action bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Up arrow clicks arrive in onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The fragment reads this same key from its arguments; a missing extra is passed on as
        // null.
        String docId = getIntent().getStringExtra("key_doctor_id");
        String action = getIntent().getAction();

        /*
        Load SelectTimeActivityFragment based on the choice made by the user
        - "In-hospital" or "Video Appointment"
         */
        if (savedInstanceState == null)
        {
            // Only runs on first creation, because on recreation the fragment manager restores the
            // fragment it already holds, and adding another would stack a second copy.
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            if (!TextUtils.isEmpty(action))
            {
                if (action.equals("com.prisario.santasa.ACTION_APPT_OPD"))
                {
                    fragmentTransaction.add(R.id.frag_container, SelectTimeActivityFragment.newInstance(docId, false));
                }
                else if (action.equals("com.prisario.santasa.ACTION_APPT_VIDEO"))
                {
                    fragmentTransaction.add(R.id.frag_container, SelectTimeActivityFragment.newInstance(docId, true));
                }
            }

            // If the action is empty or matches neither string, the commit adds nothing and the
            // container stays empty.
            fragmentTransaction.commit();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The up arrow leaves the screen the same way the back key does.
            case android.R.id.home:
            {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
}
