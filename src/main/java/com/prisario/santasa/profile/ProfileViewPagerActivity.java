/*
 * Shows the signed-in user's profile as swipeable tabs and handles sign-out. The user role stored
 * in Realm decides the tabs: a doctor gets only the profile page with the tab strip hidden, and
 * any other role gets bookings, records, purchases and profile. Like ProfileActivity, it reports
 * through an "image_is_updated" extra on Back or Up whether the picture changed. Its exit action,
 * however, wipes preferences and every Realm object and restarts from the splash screen.
 */
package com.prisario.santasa.profile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.prisario.santasa.R;
import com.prisario.santasa.profile.tab.bookings.BookedItemsFragment;
import com.prisario.santasa.profile.tab.emr.RecordsFragment;
import com.prisario.santasa.profile.tab.lab.PurchasedItemFragment;
import com.prisario.santasa.profile.tab.profile.ProfileFragment;
import com.prisario.santasa.startup.SplashActivity;
import com.prisario.santasa.utilities.PrefManager;
import com.prisario.santasa.utilities.RealmController;
import com.prisario.santasa.utilities.UtilConstants;
import com.google.android.material.tabs.TabLayout;

import timber.log.Timber;

public class ProfileViewPagerActivity extends AppCompatActivity implements OnProfileItemSelectedListener {

    /**
     * Keeps up to three pages alive on each side of the current one. With at most four tabs, every
     * page stays in memory while swiping, so no tab loses its state.
     */
    public static final int NUM_SAVE_FRAGMENTS = 3;
    private ProfilePagerAdapter profilePagerAdapter;
    private boolean isImageUpdated;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_view_pager);
        Toolbar toolbar =findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initViews();
        setupViewPager();

        isImageUpdated = false;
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
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    private void initViews(){
        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tabs);
    }

    private void setupViewPager(){
        profilePagerAdapter = new ProfilePagerAdapter(getSupportFragmentManager());
        // Pages are added before the adapter is attached, so the pager's first layout already sees
        // the full set.
        addFragmentToViewPager();
        viewPager.setAdapter(profilePagerAdapter);
        viewPager.setOffscreenPageLimit(NUM_SAVE_FRAGMENTS);
        // A single page needs no tab strip, so for doctors it is hidden instead of being linked to
        // the pager.
        if(isDoctor())
            tabLayout.setVisibility(View.GONE);
        else
            tabLayout.setupWithViewPager(viewPager);
    }

    private void addFragmentToViewPager(){
        // Tabs appear in the order they are added here, under fixed English titles rather than
        // string resources.
        if(isDoctor())
            profilePagerAdapter.addFragment(new ProfileFragment(), "Profile");
        else{
            profilePagerAdapter.addFragment(new BookedItemsFragment(), "Bookings");
            profilePagerAdapter.addFragment(new RecordsFragment(), "Records");
            profilePagerAdapter.addFragment(PurchasedItemFragment.newInstance(), "Purchases");
            profilePagerAdapter.addFragment(new ProfileFragment(), "Profile");
        }

    }

    @Override
    public void onImageUpdated() {
        Timber.e( "onImageUpdated");
        isImageUpdated=true;
    }

    @Override
    public void onExitButtonPressed() {
        Timber.e( "onExitButtonPressed");
        // Clearing the flag has no visible effect here, because exiting restarts the app instead
        // of returning a result.
        isImageUpdated=false;
        startSignInScreen();
    }

    /**
     * Signs the user out: clears PrefManager storage, resets the intro flag, and deletes every
     * Realm object in one transaction. It then opens the splash screen and finishes every activity
     * in the task, so Back cannot reach signed-in screens.
     */
    private void startSignInScreen(){
        PrefManager prefManager = PrefManager.getInstance(this);
        prefManager.clearPref();
        enableAppIntro();
        RealmController realmController = RealmController.with(this);
        realmController.getRealm().executeTransaction(realm -> {
            realm.deleteAll();
        });

        Intent splashActivityIntent = new Intent(this, SplashActivity.class);
        startActivity(splashActivityIntent);
        finishAffinity();
    }

    /**
     * Requires a stored user with a non-null role in Realm. The role is compared with the doctor
     * constant, and any other value gets the patient tabs. Each call queries Realm again.
     */
    private Boolean isDoctor() {
        return RealmController.with(this)
                .getUserInfo()
                .getUserRole()
                .equals(UtilConstants.USER_ROLE_DOCTOR_STR);
    }

    /**
     * Writes false for PREF_APP_INTRO into a separately named preferences file, apart from
     * PrefManager's storage.
     */
    private void enableAppIntro(){
        SharedPreferences sharedPref = getSharedPreferences(
                "com.prisario.chkdinhospital.PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
        if (sharedPref != null) {
            sharedPref.edit().putBoolean("PREF_APP_INTRO", false).apply();
        }
    }
}
