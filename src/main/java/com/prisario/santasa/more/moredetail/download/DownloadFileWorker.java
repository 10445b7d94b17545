/*
 * Downloads the file named by the "fileUrl" input through the Retrofit client, saves it with
 * WriteResponseBodyToDiskTask and then opens the saved copy in a viewer app through a FileProvider
 * content URI. doWork only enqueues the request and returns. The response callback starts the
 * write task, and that task's completion callback calls openFile with the saved path or an empty
 * string. showNotification separately builds a low-importance notification whose tap opens a given
 * URL with a view intent.
 */
package com.prisario.santasa.more.moredetail.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.FileProvider;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.prisario.santasa.R;
import com.prisario.santasa.network.RetrofitApiManager;
import com.prisario.santasa.network.RetrofitApiServices;
import com.prisario.santasa.utilities.Utilities;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadFileWorker extends Worker {

    private final static String TAG = "DownloadFileWorker";
    /**
     * Kept from the constructor because the Retrofit callback and the write-task callback run
     * after doWork has returned, and both need it to open the file.
     */
    private Context context;

    public DownloadFileWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        // The key must match the one the enqueuing code puts into the work Data; if the key is
        // absent, url is null.
        String url = getInputData().getString("fileUrl");

        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<ResponseBody> call = apiService.downloadFile(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call,
                                   @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "server contacted and has file");
                    // The saved name is the URL's last path segment, so ".../files/report.pdf"
                    // becomes "report.pdf"; the task rejects names that resolve outside Downloads.
                    WriteResponseBodyToDiskTask writeResponseBodyToDiskTask
                            = new WriteResponseBodyToDiskTask(downloadFilePath -> openFile(context, downloadFilePath),
                            Uri.parse(url).getLastPathSegment());
                    // Retrofit delivers enqueue callbacks on the Android main thread, so the body
                    // is read on the task's background thread; its onPostExecute then runs
                    // openFile back on the main thread.
                    writeResponseBodyToDiskTask.execute(response.body());

                } else {
                    // A non-2xx response is only logged; nothing is written and nothing is opened.
                    Log.d(TAG, "server contact failed");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call,
                                  @NonNull Throwable t) {
                Log.e(TAG , "error", t);
            }
        });
        // The download continues asynchronously; the worker reports success right away
        return Result.success();
    }

    public void showNotification(Context context, String title, String message, String url) {
        // On API 26+ this id must match the channel created below, or the notification is not
        // shown.
        String CHANNEL_ID = "file_download_id";// The id of the channel.
        int NOTIFICATION_ID = 1;

        NotificationManager notificationManager
                = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26; earlier versions ignore the channel id
        // given to the builder.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            CharSequence name = "File Download"; // The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_LOW;

            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);

            notificationManager.createNotificationChannel(mChannel);
        }

        Intent target = new Intent(Intent.ACTION_VIEW);
        target.setDataAndType(Uri.parse(url), Utilities.getMimeType(url));

        // The parent stack is added so that Back from the opened target goes through the declared
        // parent activities.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(target);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so the tap
        // always carries the latest URL.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent);


        // The fixed id means each new notification replaces the previous one instead of stacking.
        notificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * Runs after the write task finishes. On a failed write it receives an empty path and opens
     * nothing.
     */
    private void openFile(Context context, String downloadFilePath) {
        if (downloadFilePath.isEmpty()) return;
        File file = new File(downloadFilePath);

        Uri downloadedFileUri = FileProvider.getUriForFile(context, "com.prisario.santasa.provider", file);

        context.grantUriPermission(context.getPackageName(), downloadedFileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(downloadedFileUri, Utilities.getMimeType(downloadFilePath))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this MIME type; the failure is logged and nothing is shown.
            Log.e(TAG, "onDownloadFinished: ", e);
        }

    }


}
