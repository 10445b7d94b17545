/*
 * Streams a response body into the public Downloads directory on an AsyncTask background thread.
 * It reports to the listener on the main thread either the absolute path of the written file or an
 * empty string on any failure. doInBackground does the writing and onPostExecute forwards its
 * result. The target name is checked by canonical path, so a name that resolves outside Downloads
 * is never written.
 */
package com.prisario.santasa.more.moredetail.download;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class WriteResponseBodyToDiskTask extends AsyncTask<ResponseBody, Void, String> {

    /**
     * Receives the outcome exactly once per execution, on the main thread.
     */
    private OnDownloadFileAsyncTaskInterface onDownloadFileAsyncTaskInterface;
    private String fileName;

    public WriteResponseBodyToDiskTask(OnDownloadFileAsyncTaskInterface onDownloadFileAsyncTaskInterface,
                                       String fileName) {
        this.onDownloadFileAsyncTaskInterface = onDownloadFileAsyncTaskInterface;
        this.fileName = fileName;
    }

    @Override
    protected void onPostExecute(String downloadedFilePath) {
        super.onPostExecute(downloadedFilePath);
        onDownloadFileAsyncTaskInterface.onDownloadFinished(downloadedFilePath);
    }

    @Override
    protected String doInBackground(ResponseBody... responseBodies) {
        // Only the first body is used, so execute must be called with one body.
        return writeResponseBodyToDisk(responseBodies[0], fileName);
    }

    private String writeResponseBodyToDisk(ResponseBody body, String fileName) {
        try {
            File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File downloadedFile = new File(downloadsDir
                    + File.separator + fileName);
            // A name such as "../x" canonicalizes to the parent of Downloads and is rejected with
            // "" before any file is opened.
            if (!isInsideDirectory(downloadsDir, downloadedFile)) {
                return "";
            }

            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // The body is copied in 4096-byte chunks, so the whole file is never held in
                // memory.
                byte[] buffer = new byte[4096];
                // contentLength is -1 when the server sends no length; it is used only in the
                // progress log.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(downloadedFile);
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                    fileSizeDownloaded += read;
                    Timber.e("file download: %s of %s", fileSizeDownloaded, fileSize);
                }
                outputStream.flush();
                // The path is returned only after every byte has been written and flushed.
                return downloadedFile.getAbsolutePath();
            } catch (IOException e) {
                return "";
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return "";
        }
    }

    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        // The trailing separator stops a sibling from passing the prefix test: "/x/Download2/a"
        // does not start with "/x/Download/". A name that resolves to the directory itself also
        // fails.
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Implementations must treat an empty path as failure.
     */
    public interface OnDownloadFileAsyncTaskInterface {
        void onDownloadFinished(String downloadedFilePath);
    }
}
