/*
 * Hosts the profile layout below a toolbar with an Up button and tells its caller whether the
 * profile picture changed. Fragments call onImageUpdated or onExitButtonPressed on it. Up, Back
 * and exit all leave through onBackPressed, which returns the flag as the "image_is_updated"
 * extra.
 */
package com.prisario.santasa.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.prisario.santasa.R;

import timber.log.Timber;

public class ProfileActivity extends AppCompatActivity implements OnProfileItemSelectedListener {

    /**
     * Set by onImageUpdated and cleared by onExitButtonPressed, so leaving through exit reports no
     * change.
     */
    private boolean isImageUpdated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        Toolbar myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        isImageUpdated=false;
    }

    @Override
    public void onImageUpdated() {
        Timber.e( "onImageUpdated");
        isImageUpdated=true;
    }

    @Override
    public void onExitButtonPressed() {
        Timber.e( "onExitButtonPressed");
        isImageUpdated=false;
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // Prepare data intent
        Intent data = new Intent();
        data.putExtra("image_is_updated", isImageUpdated);
        // The result code is RESULT_OK on every exit path, so callers must read the extra to learn
        // whether anything changed.
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

}
