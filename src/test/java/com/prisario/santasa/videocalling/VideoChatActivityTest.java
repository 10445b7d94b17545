/*
 * Robolectric tests of VideoChatActivity and VideoChatService, where the tests play the system's
 * part. join opens call options as the join button does and builds the call screen from the intent
 * it starts, startService creates and binds the service that screen asked for, and ring starts the
 * service the way a doctor's call push does. The ringing screen is built from the intent inside
 * the foreground notification's content PendingIntent. The keyguard is locked before each test,
 * and backend.fail makes document and upload requests fail.
 */
package com.prisario.santasa.videocalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.prisario.santasa.R;
import com.prisario.santasa.StandInHost;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;

/** Joining a call through the service, the doctor's call push, and accepting or declining a ringing call. */
public class VideoChatActivityTest extends StandInHost {

    /**
     * One Application is used for every shadow call, since granted permissions, started services
     * and bindings are recorded on it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void lockTheScreen() {
        // A call may ring over the lock screen; the call screen asks to dismiss it.
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
    }

    /** Does the system's part: creates and starts the service the app asked for, and binds it. */
    private ServiceController<VideoChatService> startService() {
        // Robolectric records startService calls without creating the service, so the test builds
        // it from the recorded intent.
        Intent started = shadowOf(app).getNextStartedService();
        ServiceController<VideoChatService> service = Robolectric.buildService(VideoChatService.class, started).create();
        // The binder is registered before startCommand, so a bindService from the screen for this
        // component connects to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, VideoChatService.class), service.get().onBind(started));
        // Passes flags 0 and start id 1 to onStartCommand.
        service.startCommand(0, 1);
        return service;
    }

    /** Joins from the call options screen, as the join button does. */
    private VideoChatActivity join() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CallOptionsActivity options = Robolectric.buildActivity(CallOptionsActivity.class,
                CallOptionsActivityTest.callOptions("1")).setup().get();
        options.findViewById(R.id.join_room_btn).performClick();
        Intent call = shadowOf(options).getNextStartedActivityForResult().intent;
        // The call screen is built from the intent call options started for result, as the system
        // would launch it.
        return Robolectric.buildActivity(VideoChatActivity.class, call).setup().get();
    }

    @Test
    public void joinBringsUpTheCallWithTheLocalPreview() {
        signInAs("31");
        storeDoctors();
        VideoChatActivity call = join();
        // The service starts after the screen exists, and the local preview appears in its
        // container only once that has happened.
        startService();
        waitUntil(() -> ((FrameLayout) call.findViewById(R.id.local_video_view_container)).getChildCount() == 1);

        // The patient waits alone, so the message names doctor "21" from the stored doctors, "Asha
        // Rao".
        waitUntil(() -> call.findViewById(R.id.disconn_tv).getVisibility() == View.VISIBLE);
        assertEquals(call.getString(R.string.wait_to_join_patient_format, "Asha Rao"),
                ((TextView) call.findViewById(R.id.disconn_tv)).getText().toString());
        assertEquals(View.VISIBLE, call.findViewById(R.id.video_call_layout).getVisibility());
    }

    @Test
    public void doctorsJoinSendsTheCallPush() {
        signInAs("21");
        storeDoctors();
        join();
        // The doctor's join sends one push to the backend's "pushes" table.
        waitUntil(() -> backend.table("pushes").size() == 1);

        JsonObject push = backend.table("pushes").get(0).getAsJsonObject();
        // The push targets the patient's long id "P31" and carries type "0", channel "APT1" and
        // numeric id "31".
        assertEquals("P31", push.get("user_id").getAsString());
        assertEquals("0", push.get("fcm_data[type]").getAsString());
        assertEquals("APT1", push.get("fcm_data[channel_id]").getAsString());
        assertEquals("31", push.get("fcm_data[user_id]").getAsString());
    }

    /** Rings for Dr Rao's call, as her call push starts the service. */
    private ServiceController<VideoChatService> ring() {
        signInAs("31");
        storeDoctors();
        // The action and extras stand for doctor "21" calling on channel "APT1", as the push would
        // deliver them.
        Intent ring = new Intent(app, VideoChatService.class).setAction("com.prisario.santasa.START_CALL_FROM_FCM")
                .putExtra("incoming_call_doc_id", "21").putExtra("incoming_channel_id", "APT1");
        // create then startCommand leaves the service in the foreground with a ringing
        // notification.
        return Robolectric.buildService(VideoChatService.class, ring).create().startCommand(0, 1);
    }

    @Test
    public void acceptOnTheRingingScreenTurnsTheNotificationIntoTheInCallOne() {
        ServiceController<VideoChatService> service = ring();
        // getSavedIntent unwraps the PendingIntent to the intent that opens the ringing screen.
        Intent screen = shadowOf(shadowOf(service.get()).getLastForegroundNotification().contentIntent).getSavedIntent();
        VideoChatActivity call = Robolectric.buildActivity(VideoChatActivity.class, screen).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A binder built from the service's inner class is registered so the screen's bind reaches
        // this service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, VideoChatService.class), service.get().new VideoChatServiceBinder());
        call.findViewById(R.id.accept_btn).performClick();

        // The system answers the screen's bind with the service's onBind.
        assertEquals(VideoChatService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // bind runs the service's onBind, after which the foreground notification turns into the
        // in-call one, with an end-call action first.
        service.bind();
        Notification inCall = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(app.getString(R.string.call_ongoing_title), inCall.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.call_desc_end_call), inCall.actions[0].title.toString());
    }

    @Test
    public void declineFromTheRingingNotificationEndsTheCall() {
        ServiceController<VideoChatService> service = ring();
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        Intent screen = shadowOf(notification.contentIntent).getSavedIntent();
        VideoChatActivity call = Robolectric.buildActivity(VideoChatActivity.class, screen).setup().get();
        assertEquals(View.VISIBLE, call.findViewById(R.id.call_notification_layout).getVisibility());

        // bigContentView is the expanded notification's RemoteViews; applying it inflates real
        // views, so the decline button can be clicked.
        View buttons = notification.bigContentView.apply(call, (ViewGroup) call.getWindow().getDecorView());
        assertEquals("Asha Rao", ((TextView) buttons.findViewById(R.id.call_doc_name_tv)).getText().toString());
        buttons.findViewById(R.id.noti_decline_btn).performClick();
        waitUntil(call::isFinishing);
        // Declining stops the service as well as finishing the screen.
        assertEquals(VideoChatService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionsCloseTheRingingScreenWithoutJoining() {
        ServiceController<VideoChatService> service = ring();
        Intent screen = shadowOf(shadowOf(service.get()).getLastForegroundNotification().contentIntent).getSavedIntent();
        VideoChatActivity call = Robolectric.buildActivity(VideoChatActivity.class, screen).setup().get();
        call.findViewById(R.id.accept_btn).performClick();
        int denied = PackageManager.PERMISSION_DENIED;
        // 2000 is passed as the request code of the permission request; all three permissions come
        // back denied.
        call.onRequestPermissionsResult(2000, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{denied, denied, denied});

        assertTrue(call.isFinishing());
        // No bound connection means the screen never bound to the service, so the call was not
        // joined.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    /** Picks the item of the call screen's menu. */
    private static void choose(VideoChatActivity call, int item) {
        call.showVideoPopup(call.findViewById(R.id.video_popup));
        // The shadow's listener is called with the menu's item directly, as a tap on that item
        // would do.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(item));
    }

    @Test
    public void documentsTheServerRefusesCloseTheirLoader() {
        // Set before joining, so the documents request made from the menu fails.
        backend.fail("get_appointment_files");
        signInAs("21");
        storeDoctors();
        VideoChatActivity call = join();
        choose(call, R.id.action_show_doc);
        call.getSupportFragmentManager().executePendingTransactions();
        Fragment loader = call.getSupportFragmentManager().findFragmentByTag("blocking_loader");

        // The test passes once the failure removes the blocking loader.
        waitUntil(() -> !loader.isAdded());
    }

    @Test
    public void uploadTheServerRefusesClosesItsProgressAndSaysSo() throws Exception {
        backend.fail("add_appointment_file");
        signInAs("31");
        storeDoctors();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        CallOptionsActivityTest.installApp(new Intent(Intent.ACTION_GET_CONTENT).setType("application/pdf")
                .addCategory(Intent.CATEGORY_OPENABLE), "com.example.documents");
        VideoChatActivity call = join();
        choose(call, R.id.action_upload_doc);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        File report = File.createTempFile("scan", ".pdf");
        Files.write(report.toPath(), "%PDF-1.4".getBytes());
        // Here the result is a file uri to the temp PDF, unlike the content uri the call options
        // test uses.
        shadowOf(call).receiveResult(shadowOf(call).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(report)));
        call.getSupportFragmentManager().executePendingTransactions();
        Fragment progress = call.getSupportFragmentManager().findFragmentByTag("FILE_UPLOAD_DF");

        waitUntil(() -> !progress.isAdded());
        // The call screen reports this message, while call options shows its conn_error string for
        // the same refusal.
        assertEquals("Failed to upload the file", dialogMessage());
    }
}
