/*
 * Signs in through the two-step form: the number and a ticked privacy box ask the backend for a
 * code, then the code goes in the same field area. signInWith reads the issued code from the
 * backend and can shift it to make it wrong. A known number stores the user, preferences, session
 * flag and push token, and then opens the main screen. An unknown number is handed to
 * registration. A wrong code, an empty number or an unticked privacy box is refused.
 */
package com.prisario.santasa.signinpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.prisario.santasa.R;
import com.prisario.santasa.StandInHost;
import com.prisario.santasa.landingactivity.MainActivity;
import com.prisario.santasa.network.RetrofitApiManager;
import com.prisario.santasa.network.RetrofitApiServices;
import com.prisario.santasa.newuser.AddNewUserActivity;
import com.prisario.santasa.utilities.PrefManager;
import com.prisario.santasa.utilities.RealmUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in with a mobile number and the code the stand-in sends to it. */
public class SignInActivityTest extends StandInHost {

    private SignInActivity activity;

    /** Asks for a code for the number and types the code the stand-in sent, plus the offset. */
    private void signInWith(String mobile, int otpOffset) {
        activity = Robolectric.setupActivity(SignInActivity.class);
        ((EditText) activity.findViewById(R.id.mob_num_et)).setText(mobile);
        ((CheckBox) activity.findViewById(R.id.privacy_cb)).setChecked(true);
        activity.findViewById(R.id.sign_in_btn).performClick();
        // The code field only shows once the request for a code has been answered.
        waitUntil(() -> activity.findViewById(R.id.opt_layout).getVisibility() == View.VISIBLE);
        // Reads the code the backend issued for this number.
        String otp = backend.otp("91", mobile, "4");
        ((EditText) activity.findViewById(R.id.otp_et)).setText(
                String.format("%04d", (Integer.parseInt(otp) + otpOffset) % 10_000));
        activity.findViewById(R.id.sign_in_btn).performClick();
    }

    @Test
    public void knownUserIsStoredAndReachesTheMainScreen() throws Exception {
        signInWith("9000000001", 0);
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("31", RealmUtils.INSTANCE.getUserId());
        PrefManager prefs = PrefManager.getInstance(activity);
        // The stored doctor preference and session flag come from the login answer.
        assertEquals("4", prefs.getString("PREF_VAL_DOCTOR", ""));
        assertTrue(prefs.getBool("app_session", false));
        JsonObject token = backend.find("fcm_tokens", "user_id", "31");
        // The stored push token must equal the device's instance token.
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(),
                token.get("fcm").getAsString());
        // The code goes in the body, out of the address that logs keep.
        assertNull(RetrofitApiManager.getClient().create(RetrofitApiServices.class)
                .requestLogin("YOUR_API_KEY", "91", "9000000001", "1234", 4).request().url().queryParameter("password"));
    }

    @Test
    public void wrongCodeIsRefused() {
        signInWith("9000000001", 1);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);

        assertEquals("The code is not valid", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString());
        // After a wrong code no user is stored and no screen opens.
        assertFalse(RealmUtils.INSTANCE.isUserAvailable());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unknownNumberGoesOnToRegistration() {
        signInWith("9111111111", 0);
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent register = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddNewUserActivity.class.getName(), register.getComponent().getClassName());
        // The number is handed on in the same extra AddNewUserActivityTest opens registration
        // with.
        assertEquals("9111111111", register.getStringExtra("key_start_add_user_activity"));
    }

    @Test
    public void emptyNumberOrUncheckedPrivacyIsRefused() {
        activity = Robolectric.setupActivity(SignInActivity.class);
        activity.findViewById(R.id.sign_in_btn).performClick();
        // An empty number is refused by toast before the privacy box is checked.
        assertEquals(activity.getString(R.string.fill_all_items), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.mob_num_et)).setText("9000000001");
        activity.findViewById(R.id.sign_in_btn).performClick();
        assertEquals(activity.getString(R.string.privacy_msg), ShadowToast.getTextOfLatestToast());
        // Neither refusal asked the backend for a code.
        assertNull(backend.otp("91", "9000000001", "4"));
    }
}
