/*
 * Hosts the feed-upload screen: it shows a toolbar with an Up arrow and places
 * UploadFeedActivityFragment in the fragment container, then, once that fragment reports a
 * finished post through onFeedPosted, returns RESULT_OK to its caller and closes.
 */
package com.prisario.santasa.feed.ui.upload;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.prisario.santasa.R;
import com.prisario.santasa.feed.FeedPostedInterface;

public class UploadFeedActivity extends AppCompatActivity implements FeedPostedInterface {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_feed);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            UploadFeedActivityFragment fragment = new UploadFeedActivityFragment();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


    }

    @Override
    public void onFeedPosted() {
        setResult(RESULT_OK, new Intent());
        finish();
    }


}
