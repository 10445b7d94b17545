/*
 * Posts to the feed from the main screen's post menu item, once as text and once with a picture
 * chosen through the gallery, and checks that an empty post is refused. openUpload signs in, opens
 * the main screen, clicks the menu item and starts UploadFeedActivity from the started-for-result
 * intent. post then clicks upload, closes the success dialog, checks RESULT_OK and hands that
 * result back to the main activity so its feed reloads. The stored post is read as row 7 of the
 * backend's feeds table, which holds seven posts before any upload.
 */
package com.prisario.santasa.feed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.prisario.santasa.R;
import com.prisario.santasa.StandInHost;
import com.prisario.santasa.feed.ui.upload.UploadFeedActivity;
import com.prisario.santasa.landingactivity.MainActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A post of text or of a picture, made from the main screen. */
public class UploadFeedActivityTest extends StandInHost {

    private MainActivity main;
    private Intent uploadIntent;
    private UploadFeedActivity upload;

    private void openUpload() {
        signInAs("31");
        main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_post);
        // The intent is kept so post can later return the result through receiveResult for this
        // same request.
        uploadIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        upload = Robolectric.buildActivity(UploadFeedActivity.class, uploadIntent).setup().get();
    }

    /** Posts, closes the success message and hands the result back to the main screen. */
    private JsonObject post() {
        upload.findViewById(R.id.feed_upload_btn).performClick();
        // Waiting for the success message means the upload has completed before the dialog is
        // closed.
        waitUntil(() -> upload.getString(R.string.post_success_msg).equals(dialogMessage()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(upload::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        // Without this result the main screen is never told of the upload, and its feed would not
        // show the new post.
        shadowOf(main).receiveResult(uploadIntent, Activity.RESULT_OK, new Intent());
        // Index 7 is the eighth row, the one just added after the seven already there.
        return backend.table("feeds").get(7).getAsJsonObject();
    }

    @Test
    public void textPostReachesTheStandInAndTheFeedShowsIt() {
        openUpload();
        ((EditText) upload.findViewById(R.id.feed_upload_et)).setText("Morning walk done");
        assertEquals("Morning walk done", post().get("text").getAsString());

        RecyclerView feed = main.findViewById(R.id.feed_rv);
        // The new post must reach row 0, which shows the main screen refreshed its feed from the
        // result.
        waitUntil(() -> feed.findViewHolderForAdapterPosition(0) != null
                && ((TextView) feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.post_tv))
                        .getText().toString().equals("Morning walk done"));
    }

    @Test
    public void pictureFromTheGalleryIsPosted() throws Exception {
        openUpload();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        upload.findViewById(R.id.feed_upload_ibn).performClick();
        // The chooser is a fragment added under the tag "f", and its view exists only once the
        // fragment manager has run.
        waitUntil(() -> upload.getSupportFragmentManager().findFragmentByTag("f") != null);
        upload.getSupportFragmentManager().findFragmentByTag("f").getView()
                .findViewById(R.id.file_chooser_gallery).performClick();
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = File.createTempFile("walk", ".png");
        // A short file with known bytes is written so the uploaded image can be compared byte for
        // byte.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        // Hands back the file's uri as the gallery would, so the activity now holds the picture
        // for the post.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        String image = post().get("image").getAsString();
        // The stored image value is a URL the test can open, and reading it back proves the same
        // bytes were uploaded.
        try (InputStream in = new URL(image).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void emptyPostIsRefused() {
        openUpload();
        upload.findViewById(R.id.feed_upload_btn).performClick();

        assertFalse(upload.isFinishing());
        // Still seven rows: nothing was stored.
        assertEquals(7, backend.table("feeds").size());
        // Either no dialog was created or none is showing, so neither the success message nor any
        // other dialog was raised.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
