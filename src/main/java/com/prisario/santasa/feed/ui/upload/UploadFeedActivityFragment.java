/*
 * Lets the user write text, attach an image, or both, and posts them to the feed as a multipart
 * request. The media button checks camera and storage permission and then opens a FileChooser
 * dialog, which hands the chosen path back through onImageSelectedListener into fileUrl and the
 * preview. The upload button checks that text or fileUrl is present, then uploadPostTask builds
 * the request parts, picks the addFeed overload matching what was filled in, and enqueues it
 * behind a blocking progress dialog. Dismissing the success dialog tells the host through
 * FeedPostedInterface, which onAttach requires the host to implement.
 */
package com.prisario.santasa.feed.ui.upload;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.prisario.santasa.R;
import com.prisario.santasa.feed.FeedPostedInterface;
import com.prisario.santasa.feed.imageupload.FileChooser;
import com.prisario.santasa.feed.model.AddFeedResponse;
import com.prisario.santasa.network.RetrofitApiManager;
import com.prisario.santasa.network.RetrofitApiServices;
import com.prisario.santasa.signinpage.database.UserEntity;
import com.prisario.santasa.utilities.RealmController;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class UploadFeedActivityFragment extends Fragment implements View.OnClickListener, FileChooser.MediaSelectorDialogInterface {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    private AlertDialog progressDialog;
    private EditText uploadEt;
    private ImageView feedUploadIv;
    private UserEntity userEntity;
    /**
     * Path of the picked image as delivered by FileChooser; it stays null until an image is
     * chosen, and whether it is empty decides which request shape uploadPostTask sends.
     */
    private String fileUrl;
    /**
     * Host captured in onAttach; the success dialog calls it to end the screen.
     */
    private FeedPostedInterface feedPostedInterface;


    public UploadFeedActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_feed, container, false);
        initViews(view);
        initialize(view);
        return view;
    }

    private void initViews(View view) {
        // The progress dialog is built here, before any click can reach uploadPostTask, which
        // shows it.
        initializeProgressAlertDialog(view.getContext());

        uploadEt = view.findViewById(R.id.feed_upload_et);
        feedUploadIv = view.findViewById(R.id.feed_upload_iv);
        ImageButton mediaBtn = view.findViewById(R.id.feed_upload_ibn);
        mediaBtn.setOnClickListener(this);

        Button uploadBtn = view.findViewById(R.id.feed_upload_btn);
        uploadBtn.setOnClickListener(this);
    }

    private void initialize(View view) {
        // Stored user whose id goes into every upload request.
        userEntity = RealmController.with(this).getUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feed_upload_ibn:
                // The && short-circuits, so storage permission is only checked once camera is
                // granted; a missing permission starts a request and returns false, and the user
                // has to tap again after granting because onRequestPermissionsResult only shows a
                // toast.
                if (requestPermission(Manifest.permission.CAMERA) && requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    FileChooser fileChooser = new FileChooser(this);
                    fileChooser.setCancelable(true);
                    fileChooser.setTargetFragment(this, 525);
                    fileChooser.show(getFragmentManager(), "f");
                }
                break;
            case R.id.feed_upload_btn:
                // Rejects only when both text and image are missing; either one alone is enough to
                // post.
                if (TextUtils.isEmpty(uploadEt.getText().toString()) && TextUtils.isEmpty(fileUrl)) {
                    Snackbar.make(v, getResources().getString(R.string.add_content_msg), Snackbar.LENGTH_SHORT).show();
                } else
                    uploadPostTask(v.getContext());
                break;
        }
    }

    @Override
    public void onImageSelectedListener(String path, String requestCode) {

        fileUrl = "" + path;

        Timber.e("onImageSelectedListener %s", fileUrl);

        // fit() waits until the ImageView is measured and resizes the file to its bounds.
        Picasso.get().load(new File(fileUrl)).fit().into(feedUploadIv);
    }

    /**
     * Returns true when the permission is already held; otherwise asks for it asynchronously and
     * returns false, so the caller does not proceed on this tap.
     */
    private boolean requestPermission(String permission) {
        int permissionState = ContextCompat.checkSelfPermission(getActivity(),
                permission);

        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission},
                    REQUEST_CODE_ASK_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only the first result is read, matching the single permission each request here
                // asks for.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(getActivity(), "Permission Granted", Toast.LENGTH_SHORT).show();
                } else {
                    // Permission Denied
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void uploadPostTask(Context context) {

        // The dialog is non-cancelable, so it blocks the screen until onResponse or onFailure
        // dismisses it.
        progressDialog.show();

        RetrofitApiServices apiServices = RetrofitApiManager.getClient().create(RetrofitApiServices.class);

        Call<AddFeedResponse> call = null;
        // Each form field is sent as its own text/plain part, as the multipart addFeed overloads
        // take them.
        okhttp3.RequestBody appKey = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("text/plain"), "YOUR_SECRET_KEY");

        okhttp3.RequestBody userId = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("text/plain"), userEntity.getUserId());

        okhttp3.RequestBody content = okhttp3.RequestBody.create(
                MediaType.parse("text/plain"), uploadEt.getText().toString());

        // The three checks exclude each other: text only, image only, or both, each choosing a
        // different addFeed overload; the click handler already rules out the case with neither.
        if (TextUtils.isEmpty(fileUrl) && !TextUtils.isEmpty(uploadEt.getText().toString()))
            call = apiServices.addFeed(appKey, userId, content);
        if (!TextUtils.isEmpty(fileUrl) && TextUtils.isEmpty(uploadEt.getText().toString())) {
            Uri contentUri = null;

            try {
                // For a plain path such as /storage/pic.jpg, Uri.parse keeps it as the path, so
                // getPath() below yields the same file path.
                contentUri = Uri.parse(fileUrl);
            } catch (Exception e) {
                Timber.e(e, "error parsing image");
                return;
            }
            MultipartBody.Part picturePart = null;
            if (contentUri != null) {
                // create a file object using file path
                File file = new File(contentUri.getPath());
                RequestBody pictureBody = RequestBody.create(MediaType.parse("image/*"), file);
                picturePart = MultipartBody.Part.createFormData("picture", file.getName(), pictureBody);
            }
            call = apiServices.addFeed(appKey, userId, picturePart);
        }
        // Same image part as the image-only branch, but sent together with the content part.
        if (!TextUtils.isEmpty(fileUrl) && !TextUtils.isEmpty(uploadEt.getText().toString())) {

            Uri contentUri = null;

            try {
                contentUri = Uri.parse(fileUrl);
            } catch (Exception e) {
                Timber.e(e, "error parsing image");
                return;
            }
            MultipartBody.Part picturePart = null;
            if (contentUri != null) {
                // create a file object using file path
                File file = new File(contentUri.getPath());
                RequestBody pictureBody = RequestBody.create(MediaType.parse("image/*"), file);
                picturePart = MultipartBody.Part.createFormData("picture", file.getName(), pictureBody);
            }
            call = apiServices.addFeed(appKey, userId, content, picturePart);
        }

        if (call != null) {

            // Retrofit runs the request off the main thread and delivers these callbacks on the
            // main thread, so UI work in them is allowed.
            call.enqueue(new Callback<AddFeedResponse>() {
                @Override
                public void onResponse(@NonNull Call<AddFeedResponse> call, @NonNull Response<AddFeedResponse> response) {
                    // The response may arrive after the fragment is detached; getResources() needs
                    // an attached fragment, so nothing is shown then.
                    if (UploadFeedActivityFragment.this.isAdded()) {
                        progressDialog.dismiss();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // A status of "1" is treated as success; any other status shows
                                // the server's own message and keeps the screen open for another
                                // try.
                                if (response.body().getStatus().equals("1"))
                                    displayAndCloseAlertDialog(context, getResources().getString(R.string.post_success_msg));
                                else
                                    displayAlertDialog(context, response.body().getMessage());
                            }
                        }
                        // Unsuccessful HTTP codes and empty bodies say the post did not go through.
                        if (!response.isSuccessful() || response.body() == null)
                            displayAlertDialog(context, getResources().getString(R.string.conn_msg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AddFeedResponse> call, @NonNull Throwable t) {
                    if (UploadFeedActivityFragment.this.isAdded()) {
                        progressDialog.dismiss();
                        displayAlertDialog(context, getResources().getString(R.string.conn_msg));
                    }
                }
            });
        }

    }

    private void displayAlertDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog btnOKAlert = builder.create();

        builder.setMessage(message)
                .setPositiveButton(getResources().getString(R.string.dismiss_msg),
                        (dialog, which) -> btnOKAlert.dismiss())
                .setCancelable(true)
                .show();
    }

    private void displayAndCloseAlertDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog btnOKAlert = builder.create();

        // Unlike displayAlertDialog, dismissing this dialog, by its button or by cancelling, calls
        // onFeedPosted, which in UploadFeedActivity sets RESULT_OK and finishes.
        builder.setMessage(message)
                .setPositiveButton(getResources().getString(R.string.dismiss_msg),
                        (dialog, which) -> btnOKAlert.dismiss())
                .setCancelable(true)
                .setOnDismissListener(dialog -> feedPostedInterface.onFeedPosted())
                .show();
    }

    private void initializeProgressAlertDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Not cancelable, so the user cannot dismiss it while a request is still pending.
        builder.setCancelable(false);
        builder.setView(R.layout.dialog_fragment_progress);
        progressDialog = builder.create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host cannot receive the posted callback, rather than later
        // when a post succeeds.
        if (context instanceof FeedPostedInterface) {
            feedPostedInterface = (FeedPostedInterface) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement FeedPostedInterface");
        }
    }
}
