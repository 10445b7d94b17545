/*
 * Robolectric tests of CallOptionsActivity, the screen a video booking opens. callOptions builds
 * its launch intent and is shared with the other call tests, and open starts the screen and waits
 * for the one file the backend holds for the appointment. Upload tests register an app for the
 * picker's intent, tap an option in the picker sheet, and hand the screen a result; a document
 * result points at the Documents provider, which serves a temporary PDF. Results are checked in
 * the file list and in the backend's "appointment_files" table, and backend.fail makes an endpoint
 * refuse.
 */
package com.prisario.santasa.videocalling;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;
import com.prisario.santasa.StandInHost;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The call options of a video booking: its card, its files, an upload, the prescription button. */
public class CallOptionsActivityTest extends StandInHost {

    /** The extras a tap on the patient's video booking sends. */
    static Intent callOptions(String prescriptionStatus) {
        // The booking joins appointment "APT1", doctor "21" and patient "P31" (numeric "31"); the
        // prescription status argument decides whether the prescription button shows.
        return new Intent(RuntimeEnvironment.getApplication(), CallOptionsActivity.class)
                .putExtra("video_channelId", "APT1").putExtra("video_guest_name", "Ravi Kumar")
                .putExtra("video_doc_id", "21").putExtra("LONG_PATIENT_ID", "P31")
                .putExtra("PATIENT_NUMERIC_ID", "31").putExtra("options_date", "2026-12-15")
                .putExtra("options_time", "06:00 PM").putExtra("options_purpose", "Follow-up on chest pain")
                .putExtra("options_helpline", "0800 100 200").putExtra("KEY_VIDEO_OPTIONS_TIME_LIMIT", "300")
                .putExtra("KEY_VIDEO_OPTIONS_PRESC_STATUS", prescriptionStatus).putExtra("KEY_VIDEO_OPTIONS_ID", "1");
    }

    private CallOptionsActivity open(String prescriptionStatus) {
        CallOptionsActivity activity = Robolectric.buildActivity(CallOptionsActivity.class,
                callOptions(prescriptionStatus)).setup().get();
        RecyclerView files = activity.findViewById(R.id.files_rv);
        // The backend starts with one file for the appointment, so a count of 1 means loading is
        // done; uploads then bring it to 2.
        waitUntil(() -> files.getAdapter().getItemCount() == 1);
        return activity;
    }

    /** Gives the device an app that answers the intent. */
    static void installApp(Intent intent, String packageName) {
        // A ResolveInfo with an ActivityInfo is what the shadow package manager returns when the
        // intent is resolved, so the screen finds an app for it.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = "MainActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    /** Opens the file picker, taps the option and gives the intent it starts. */
    private static Intent pickWith(CallOptionsActivity activity, int option) {
        activity.findViewById(R.id.upload_file_btn).performClick();
        // Fragment 0 is the screen's own fragment; a second one appears only once the upload tap
        // has added the picker.
        waitUntil(() -> activity.getSupportFragmentManager().getFragments().size() > 1);
        Fragment picker = activity.getSupportFragmentManager().getFragments().get(1);
        picker.getView().findViewById(option).performClick();
        // Only the intent is kept; receiveResult later matches it to the request code the screen
        // used.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAppointmentCardAndItsFiles() {
        CallOptionsActivity activity = open("0");

        assertEquals("2026-12-15", text(activity, R.id.data_date));
        assertEquals("06:00 PM", text(activity, R.id.data_time));
        assertEquals("Follow-up on chest pain", text(activity, R.id.purpose_data));
        RecyclerView files = activity.findViewById(R.id.files_rv);
        // The row may not be bound right after the count is set, so the test waits for its view
        // holder before reading the title.
        waitUntil(() -> files.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Blood test report", ((TextView) files.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.title_tv)).getText().toString());
    }

    /** A documents app's provider: it serves a file of the temporary folder by its name, as a picker's answer does. */
    public static class Documents extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(System.getProperty("java.io.tmpdir"), uri.getLastPathSegment()),
                    ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as a PDF, whatever its name.
            return "application/pdf";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The upload only opens files here; the other provider operations return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The patient picks a scanned report from a documents app to upload. */
    private CallOptionsActivity uploadReport() throws IOException {
        // Signing in as "31" is why the stored file's patient_id reads "31".
        signInAs("31");
        // A documents app to pick from.
        installApp(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE),
                "com.example.documents");
        CallOptionsActivity activity = open("0");
        Intent pick = pickWith(activity, R.id.iv_pick_doc);
        // The file holds just a PDF header, enough for the upload to have content to send.
        File report = File.createTempFile("scan", ".pdf");
        Files.write(report.toPath(), "%PDF-1.4".getBytes());
        // The provider is registered under the authority of the returned uri before the result
        // arrives, so the screen can open the stream when it handles it.
        Robolectric.setupContentProvider(Documents.class, "com.example.documents");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.documents/" + report.getName())));
        return activity;
    }

    @Test
    public void uploadedDocumentJoinsTheFiles() throws Exception {
        CallOptionsActivity activity = uploadReport();

        RecyclerView files = activity.findViewById(R.id.files_rv);
        // Two rows are the original file plus the upload, which the backend stores under id "2".
        waitUntil(() -> files.getAdapter().getItemCount() == 2);
        assertEquals("31", backend.find("appointment_files", "id", "2").get("patient_id").getAsString());
    }

    @Test
    public void uploadTheServerRefusesClosesItsProgressAndSaysSo() throws Exception {
        // Set before the upload starts, so the add request fails.
        backend.fail("add_appointment_file");
        CallOptionsActivity activity = uploadReport();
        // The progress dialog is shown from the child manager of the screen's first fragment, and
        // executePendingTransactions commits its add so the tag lookup finds it.
        FragmentManager fragments = activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        fragments.executePendingTransactions();
        Fragment progress = fragments.findFragmentByTag("FILE_UPLOAD_DF");

        // The fragment is captured while still added; the test passes once the failure removes it.
        waitUntil(() -> !progress.isAdded());
        assertEquals(activity.getString(R.string.conn_error), dialogMessage());
    }

    @Test
    public void photoTakenWhileTheScreenWasRecreatedIsUploaded() {
        signInAs("31");
        installApp(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "com.example.camera");
        // Granting the camera permission up front lets the camera option start the capture intent
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<CallOptionsActivity> controller = Robolectric.buildActivity(CallOptionsActivity.class,
                callOptions("0")).setup();
        Intent capture = pickWith(controller.get(), R.id.iv_cam);

        // recreate destroys and rebuilds the activity, so the result reaches a new instance that
        // must still know the upload is pending.
        controller.recreate();
        // The capture result carries no data intent.
        shadowOf(controller.get()).receiveResult(capture, Activity.RESULT_OK, null);

        // Waiting on the backend row proves the upload went out from the recreated screen.
        waitUntil(() -> backend.find("appointment_files", "id", "2") != null);
        assertEquals("31", backend.find("appointment_files", "id", "2").get("patient_id").getAsString());
    }

    @Test
    public void prescriptionButtonFollowsTheStatus() {
        // Status "1" shows the prescription button and "0" hides it.
        assertEquals(View.VISIBLE, open("1").findViewById(R.id.presc_btn).getVisibility());
        assertEquals(View.GONE, open("0").findViewById(R.id.presc_btn).getVisibility());
    }
}
