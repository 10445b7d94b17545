/*
 * Hosts the detail screen for one feed post. It reads the post id from the launching intent and
 * makes the toolbar the action bar with an up arrow. It then places a FeedDetailActivityFragment
 * built for that id into the frag_container layout.
 */
package com.prisario.santasa.feed.ui.detail;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prisario.santasa.R;

public class FeedDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The id is null if the launching intent has no "feed_id_feed_detail" extra, and it is
        // passed on unchanged.
        String feedId = getIntent().getStringExtra("feed_id_feed_detail");

        // Only a fresh start adds the fragment, because after recreation the fragment manager
        // restores the existing one and a second add would stack a duplicate in the container.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            FeedDetailActivityFragment feedDetailActivityFragment =
                    FeedDetailActivityFragment.newInstance(feedId);
            fragmentTransaction.add(R.id.frag_container, feedDetailActivityFragment);
            fragmentTransaction.commit();
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
