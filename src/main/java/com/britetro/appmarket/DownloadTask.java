/*
 * Downloads one file on a background thread into the app's external files folder, then asks the
 * system to open it as an Android package. downloadFile shows a progress dialog and starts the
 * task. doInBackground copies the stream and returns the file, or null on failure. onPostExecute
 * runs on the UI thread, closes that dialog and launches the viewer, or shows a toast when either
 * step fails.
 */
package com.britetro.appmarket;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Void, File> {

    private final Context mContext;
    private AlertDialog mDialog;

    public DownloadTask(Context context) {
        mContext = context;
    }

    /**
     * This must be the starting point, because onPostExecute dismisses mDialog and a task started
     * by execute alone would have no dialog to close. An AsyncTask runs only once, so each
     * download needs a new instance.
     */
    public void downloadFile(String url) {
        mDialog = new AlertDialog.Builder(mContext).setView(R.layout.progress).show();
        execute(url);
    }

    @Override
    protected File doInBackground(String... urls) {
        try {
            // The file is named after the URL's last path segment, so .../apps/notes.apk becomes
            // notes.apk. FileOutputStream truncates, so an earlier copy with that name is
            // overwritten.
            File file = new File(mContext.getExternalFilesDir(null), Uri.parse(urls[0]).getLastPathSegment());
            try (InputStream input = new URL(urls[0]).openStream();
                 OutputStream output = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = input.read(buffer)) != -1)
                    output.write(buffer, 0, count);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure ends here, including an HTTP error status that openStream raises as an
            // exception. Null tells onPostExecute to show the toast.
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        mDialog.dismiss();
        if (file != null) {
            try {
                Uri uri = FileProvider.getUriForFile(mContext, BuildConfig.APPLICATION_ID, file);
                mContext.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(uri, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                // Returning here skips the toast, which is reached only for a null file or when no
                // activity handles the intent.
                return;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(mContext, R.string.unable_to_open_file, Toast.LENGTH_LONG).show();
    }
}
