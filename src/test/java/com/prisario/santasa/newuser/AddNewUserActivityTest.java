/*
 * Drives the registration screen that sign-in opens for a mobile number with no account, filling
 * its form through the views and pressing submit. Each test then checks what the backend and the
 * device hold: the new user's row, the user id kept locally, the push token row and the session
 * flag. Two tests end the screen's lifecycle right after submit. They check that a late answer is
 * still stored, and that a failed one ends without a toast.
 */
package com.prisario.santasa.newuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisario.santasa.R;
import com.prisario.santasa.StandInHost;
import com.prisario.santasa.landingactivity.MainActivity;
import com.prisario.santasa.utilities.PrefManager;
import com.prisario.santasa.utilities.RealmUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration of the number sign-in could not find. */
public class AddNewUserActivityTest extends StandInHost {

    /**
     * Fills every field, picks the female option and submits at once. The controller is returned
     * so a test can end the lifecycle while the request may still be pending.
     */
    private ActivityController<AddNewUserActivity> open(String first, String last, String email) {
        // The extra carries the number being registered, and every backend lookup below uses the
        // same number.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNewUserActivity.class)
                .putExtra("key_start_add_user_activity", "9111111111");
        ActivityController<AddNewUserActivity> controller = Robolectric.buildActivity(AddNewUserActivity.class, intent).setup();
        AddNewUserActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.first_name_et)).setText(first);
        ((EditText) activity.findViewById(R.id.last_name_et)).setText(last);
        ((EditText) activity.findViewById(R.id.email_et)).setText(email);
        ((RadioButton) activity.findViewById(R.id.radio_female)).setChecked(true);
        activity.findViewById(R.id.submit_btn).performClick();
        return controller;
    }

    @Test
    public void newUserIsStoredWithItsTokenAndReachesTheMainScreen() {
        AddNewUserActivity activity = open("Lata", "Menon", "lata@mail.example").get();
        // Submit starts network work, so the test waits until some activity has been started
        // before reading which one.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JsonObject user = backend.find("users", "mobile", "9111111111");
        assertEquals("Female", user.get("sex").getAsString());
        String userId = user.get("user_id").getAsString();
        assertEquals(userId, RealmUtils.INSTANCE.getUserId());
        // The token row is waited for rather than checked once, because it can appear after the
        // user row.
        waitUntil(() -> backend.find("fcm_tokens", "user_id", userId) != null);
    }

    @Test
    public void registrationAnsweredAfterTheScreenIsGoneStillStoresTheUserAndToken() {
        // The screen is paused, stopped and destroyed straight after submit. The session flag
        // turning true then shows the registration answer was still handled.
        open("Lata", "Menon", "lata@mail.example").pause().stop().destroy();
        waitUntil(() -> PrefManager.getInstance(RuntimeEnvironment.getApplication()).getBool("app_session", false));

        String userId = backend.find("users", "mobile", "9111111111").get("user_id").getAsString();
        assertEquals(userId, RealmUtils.INSTANCE.getUserId());
        waitUntil(() -> backend.find("fcm_tokens", "user_id", userId) != null);
    }

    @Test
    public void registrationFailingAfterTheScreenIsGoneShowsNothing() {
        backend.drop("register");
        ActivityController<AddNewUserActivity> controller = open("Lata", "Menon", "lata@mail.example");
        // The progress view is taken before destroy, so it can still be watched afterwards.
        View progress = controller.get().findViewById(R.id.progress_bar);
        controller.pause().stop().destroy();
        // The progress view turning invisible marks the failed request as handled, and by then no
        // toast may have been shown.
        waitUntil(() -> progress.getVisibility() == View.INVISIBLE);

        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void missingRequiredFieldIsRefused() {
        // An empty email alone stops submission: a dialog shows reg_msg, and neither the backend
        // nor the device gains a user.
        AddNewUserActivity activity = open("Lata", "Menon", "").get();

        assertEquals(activity.getString(R.string.reg_msg), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString());
        assertNull(backend.find("users", "mobile", "9111111111"));
        assertFalse(RealmUtils.INSTANCE.isUserAvailable());
    }
}
