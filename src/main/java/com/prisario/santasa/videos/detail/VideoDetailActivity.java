/*
 * Shows one video category. It reads the category JSON passed under
 * "activity_pass_video_list_data" and parses it with Gson only to set the toolbar title. The raw
 * string is then handed to VideoDetailActivityFragment, which parses it again and lists the
 * videos. The toolbar's Up arrow behaves like the back key.
 */
package com.prisario.santasa.videos.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prisario.santasa.R;
import com.prisario.santasa.videos.model.VideoCategoryItem;
import com.google.gson.Gson;

import timber.log.Timber;

public class VideoDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is non-null here only because setSupportActionBar has just installed
        // the toolbar.
        actionBar.setDisplayHomeAsUpEnabled(true);

        Intent videoDetailIntent = getIntent();
        String receivedJsonStr = videoDetailIntent.getStringExtra("activity_pass_video_list_data");
        // The extra must be present and valid JSON; Gson returns null for a null string, and the
        // next line would then throw.
        VideoCategoryItem model = new Gson().fromJson(receivedJsonStr, VideoCategoryItem.class);
        actionBar.setTitle(model.getTitle());

        // After recreation the fragment manager restores the fragment already added, so adding
        // again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, VideoDetailActivityFragment.newInstance(receivedJsonStr));
            fragmentTransaction.commit();
        }

        Timber.e("VideoDetailActivity %s", receivedJsonStr);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch  (item.getItemId()) {
            // android.R.id.home is the Up arrow enabled above; it is routed to the same path as
            // the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
