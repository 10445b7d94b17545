/*
 * Sends push messages built from bundles to FirebaseCloudMessagingService and checks what each
 * type leads to. Type 0 starts the video call service. Types 1 to 3 and 7 post notifications that
 * open CallOptionsActivity, type 4 opens the splash screen and type 6 opens the day's bookings,
 * while a message addressed to another user posts nothing. Each notification is looked up by a
 * fixed id, and tap fires its first action's pending intent and returns the activity it started.
 * The last two tests cover a new token reaching the save_fcm call and, when that call is cut off,
 * a work request left queued to try again.
 */
package com.prisario.santasa.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.prisario.santasa.StandInHost;
import com.prisario.santasa.startup.SplashActivity;
import com.prisario.santasa.videocalling.CallOptionsActivity;
import com.prisario.santasa.videocalling.VideoChatService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Each kind of push message, the screen its notification opens, and a new token. */
public class FirebaseCloudMessagingServiceTest extends StandInHost {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the appointment fields shared by most tests; only type and user_id vary, and together
     * they decide the kind of notification and whether it is meant for the signed-in user.
     */
    private static Bundle appointment(String type, String userId) {
        Bundle data = new Bundle();
        String[][] fields = {{"type", type}, {"user_id", userId}, {"appointment_id", "APT1"},
                {"firstname", "Asha"}, {"lastname", "Rao"}, {"doctor_id", "21"}, {"patient_id", "P31"},
                {"date", "2026-12-15"}, {"label", "06:00 PM"}, {"problem", "Follow-up on chest pain"},
                {"mobile", "0800 100 200"}, {"email", "asha.rao@hospital.example"}, {"time_limit", "300"},
                {"prescription_status", "0"}, {"id", "1"}, {"patient_name", "Ravi Kumar"},
                {"user_role", "2"}, {"appointment_type", "Routine Check up"}};
        for (String[] field : fields) {
            data.putString(field[0], field[1]);
        }
        return data;
    }

    private static void receive(Bundle data) {
        // Each call sets up a service and passes the bundle wrapped as a RemoteMessage, the way a
        // push arrives.
        Robolectric.setupService(FirebaseCloudMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    /** Taps the notification's button and gives the screen it opens. */
    private Intent tap(int notificationId) throws Exception {
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(notificationId);
        // Sending the action's pending intent acts as a tap on the notification's button, and the
        // activity it starts is then read from the application.
        notification.actions[0].actionIntent.send();
        // The pending intent may start its activity later, so this waits until one is queued
        // before taking it.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void patientsIncomingCallStartsTheCallService() {
        signInAs("31");
        Bundle call = new Bundle();
        call.putString("type", "0");
        call.putString("user_id", "31");
        call.putString("doc_id", "21");
        call.putString("channel_id", "APT1");
        receive(call);

        // A type 0 message starts the service directly, and the assertions read the action and
        // extras it was given.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(VideoChatService.class.getName(), service.getComponent().getClassName());
        assertEquals("com.prisario.santasa.START_CALL_FROM_FCM", service.getAction());
        assertEquals("APT1", service.getStringExtra("incoming_channel_id"));
        assertEquals("300", service.getStringExtra("INCOMING_CALL_SERVICE_INTENT_KEY_TIME_LIMIT"));
    }

    @Test
    public void patientsAppointmentNotificationsOpenCallOptionsWithTheMessagesData() throws Exception {
        signInAs("31");
        // Each pair is a message type and the notification id it is posted under; only type 3 asks
        // the options screen to highlight files.
        int[][] kinds = {{1, 1002}, {2, 1003}, {3, 1004}};
        for (int[] kind : kinds) {
            receive(appointment(String.valueOf(kind[0]), "31"));
            Intent options = tap(kind[1]);
            assertEquals(CallOptionsActivity.class.getName(), options.getComponent().getClassName());
            assertEquals("APT1", options.getStringExtra("video_channelId"));
            assertEquals("P31", options.getStringExtra("LONG_PATIENT_ID"));
            assertEquals("1", options.getStringExtra("KEY_VIDEO_OPTIONS_ID"));
            assertEquals(kind[0] == 3, options.getBooleanExtra("INTENT_HIGHLIGHT_FILES", false));
        }
    }

    @Test
    public void genericNotificationOpensTheLauncher() throws Exception {
        signInAs("31");
        Bundle generic = new Bundle();
        generic.putString("type", "4");
        generic.putString("user_id", "31");
        generic.putString("user_role", "4");
        generic.putString("title", "Holiday hours");
        generic.putString("body", "The clinic closes at noon on Friday.");
        receive(generic);

        // Type 4 posts under id 1006, and its button opens the launcher screen.
        assertEquals(SplashActivity.class.getName(), tap(1006).getComponent().getClassName());
    }

    @Test
    public void doctorsNotificationsOpenTheDaysBookingsOrCallOptions() throws Exception {
        signInAs("21");
        // The test is signed in as 21, the doctor id in the appointment bundle, and type 6 posts
        // under id 1008.
        receive(appointment("6", "21"));
        Intent bookings = tap(1008);
        assertEquals(BookingItemActivity.class.getName(), bookings.getComponent().getClassName());
        assertEquals("2026-12-15", bookings.getStringExtra("INTENT_NOTIFICATION_DATE"));
        BookingItemActivity screen = Robolectric.buildActivity(BookingItemActivity.class, bookings).setup().get();
        // Going back on the bookings screen opened from a notification finishes it.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        receive(appointment("7", "31"));
        // Type 7 posts under id 1009, and its button opens the call options for the same channel.
        Intent options = tap(1009);
        assertEquals(CallOptionsActivity.class.getName(), options.getComponent().getClassName());
        assertEquals("APT1", options.getStringExtra("video_channelId"));
    }

    @Test
    public void messageForAnotherUserPostsNothing() {
        signInAs("31");
        // user_id 99 differs from the signed-in 31, so id 1002, which type 1 would use, stays
        // empty.
        receive(appointment("1", "99"));

        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1002));
    }

    @Test
    public void newTokenReachesSaveFcm() {
        signInAs("31");
        Robolectric.setupService(FirebaseCloudMessagingService.class).onNewToken("token-from-firebase");

        // The token is saved after the call returns, so the test waits until fcm_tokens has a row
        // for user 31.
        waitUntil(() -> backend.find("fcm_tokens", "user_id", "31") != null);
        assertEquals("token-from-firebase", backend.find("fcm_tokens", "user_id", "31").get("fcm").getAsString());
    }

    @Test
    public void tokenUploadCutOffIsTriedAgain() throws Exception {
        signInAs("31");
        backend.drop("save_fcm");
        Robolectric.setupService(FirebaseCloudMessagingService.class).onNewToken("token-from-firebase");

        // waitUntil is called with a condition that is already true, only for what it runs before
        // returning.
        waitUntil(() -> true);
        // Work is tagged with the worker's class name, and the first entry is the upload scheduled
        // for the new token.
        WorkInfo upload = WorkManager.getInstance(app).getWorkInfosByTag(SaveFcmTokenWorker.class.getName()).get().get(0);
        // One attempt made and the state back at ENQUEUED means the cut-off run asked to be
        // retried rather than ending as failed.
        assertEquals(1, upload.getRunAttemptCount());
        assertEquals(WorkInfo.State.ENQUEUED, upload.getState());
    }
}
