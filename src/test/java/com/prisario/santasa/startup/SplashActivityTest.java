/*
 * Robolectric tests of the launch screen, each building SplashActivity with setupActivity and
 * using waitUntil from StandInHost to wait for its asynchronous startup. The first run pages
 * through the intro, picks the patient role and checks both the next screen and the preferences
 * that record the choice. A later run sets the intro flag first and expects the screen to pass
 * straight on. With no active network the screen shows the internet message in a dialog and starts
 * nothing.
 */
package com.prisario.santasa.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prisario.santasa.R;
import com.prisario.santasa.StandInHost;
import com.prisario.santasa.landingactivity.MainActivity;
import com.prisario.santasa.utilities.Constants;
import com.prisario.santasa.utilities.PrefManager;
import com.prisario.santasa.utilities.RealmController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launch, with the first run's intro and role choice. */
public class SplashActivityTest extends StandInHost {

    /**
     * Casts to TextView, so it throws ClassCastException if the id names another kind of view.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void firstRunGoesThroughIntroAndRoleToTheMainScreen() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        View next = splash.findViewById(R.id.next_btn);
        // Every assertion waits until the next button shows, so the channel id and the first intro
        // title are read only after startup has finished.
        waitUntil(() -> next.getVisibility() == View.VISIBLE);

        assertEquals("UC-hospital-channel", RealmController.with(splash).getChannelId());
        assertEquals("Find your doctor", text(splash.findViewById(R.id.title_tv)));
        // Four clicks move from page 1 to page 5: "Find your doctor" is the first page's title and
        // "Stay informed" the fifth's.
        for (int page = 1; page < 5; page++) {
            next.performClick();
        }
        assertEquals("Stay informed", text(splash.findViewById(R.id.title_tv)));
        // One click past the last page hides the next button and leaves the role choice, where the
        // patient image is tapped; the stored role then reads "4".
        next.performClick();
        assertEquals(View.GONE, next.getVisibility());
        splash.findViewById(R.id.patient_iv).performClick();

        // getNextStartedActivity takes the queued intent off the shadow's list, so a second call
        // would not return it again.
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        PrefManager prefs = PrefManager.getInstance(splash);
        assertTrue(prefs.getBool(Constants.PREF_APP_INTRO, false));
        assertEquals("4", prefs.getString(Constants.PREF_APP_INTRO_ROLE, ""));
    }

    @Test
    public void laterRunGoesStraightOn() {
        // The flag is written before the activity is created, so the screen already sees a
        // returning user during setup.
        PrefManager.getInstance(RuntimeEnvironment.getApplication()).setBool(Constants.PREF_APP_INTRO, true);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Navigation happens after startup work, so the test waits for finish() instead of
        // checking right after setup.
        waitUntil(splash::isFinishing);

        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, splash.findViewById(R.id.next_btn).getVisibility());
    }

    @Test
    public void withoutNetworkItSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the screen.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.internet_msg),
                text(dialog.findViewById(android.R.id.message)));
        // Null means no activity was started, so the splash stays behind the dialog.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
