/*
 * Downloads a video URL to the status video directory and can share the result; all of it starts
 * when a VideoDownloader is constructed. The constructor works out the target path. If that file
 * exists, it shares it at once or reports it; otherwise it builds a progress dialog and runs
 * DownloadTask. The task reads the outer fields mode, shareTarget, progressDialog and context. It
 * writes downloadPath, which its completion step then scans, broadcasts and shares. The dialog
 * must exist before the task starts, since the task shows it in onPreExecute.
 */
package app.video.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.nativeads.StorageHelper;

import com.renvodor.mvmaster.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VideoDownloader {
    /**
     * Context used for the dialog, FileProvider URIs and the scan broadcast. The task also holds
     * its own reference to the same context.
     */
    public Context context;
    /**
     * Set only in doInBackground, once the response is 200. It stays null when the request fails
     * earlier.
     */
    public String downloadPath;
    /**
     * Stays null when the constructor returns early for an existing file.
     */
    public ProgressDialog progressDialog;
    /**
     * 0 only downloads; 1 shares the file once it is on disk.
     */
    public int mode = 0;
    /**
     * Read only when mode is 1. A value of 1 opens a chooser, 2 targets one app package, and
     * anything else shares nothing.
     */
    public int shareTarget;

    /**
     * Takes the URL, reports progress as a percent, and returns null on success or an error text
     * on failure.
     */
    public class DownloadTask extends AsyncTask<String, Integer, String> {
        public Context context;
        public static final int DEFAULT_MODE = 0;
        /**
         * A partial wake lock keeps the CPU running if the screen turns off mid-download. It is
         * acquired in onPreExecute and released in onPostExecute.
         */
        public PowerManager.WakeLock wakeLock;


        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, DownloadTask.class.getName());
            wakeLock.acquire();
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // values[0] is a percent from 0 to 100.
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgress(values[0]);
        }

        @Override
        public String doInBackground(String... urls) {
            HttpURLConnection httpURLConnection = null;
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                httpURLConnection = (HttpURLConnection) new URL(urls[0]).openConnection();
                httpURLConnection.connect();
                // A non-200 reply ends the task before any file is made, with a message such as
                // "Server returned HTTP 404 Not Found".
                if (httpURLConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + httpURLConnection.getResponseCode() + " " + httpURLConnection.getResponseMessage();
                }
                // getContentLength gives -1 when the length is unknown, and then no progress is
                // published.
                int contentLength = httpURLConnection.getContentLength();
                inputStream = httpURLConnection.getInputStream();
                // Keeps the text after the last '/'. When it is absent, lastIndexOf
                // gives -1, so the whole URL is kept.
                String fileName = urls[0].substring(urls[0].lastIndexOf('/') + 1, urls[0].length());

                // This is the same vid_ name the constructor builds, so a later run finds this
                // file and skips the download.
                downloadPath = StorageHelper.getStatusVideoDirectory(context) + "vid_" + fileName;
                File file = new File(downloadPath);
                if (!file.exists()) {
                    file.createNewFile();
                }
                // FileOutputStream truncates an existing file, so a rerun overwrites the file
                // rather than appending to it.
                outputStream = new FileOutputStream(file);
                byte[] buffer = new byte[4096];
                long total = 0;
                while (true) {
                    int bytesRead = inputStream.read(buffer);
                    if (bytesRead == -1) {
                        break;
                    } else if (isCancelled()) {
                        inputStream.close();
                        break;
                    } else {
                        total += bytesRead;
                        if (contentLength > 0) {
                            // The product is computed as a long before the cast, so large files do
                            // not overflow. For example, 1,048,576 of 4,194,304 bytes gives 25.
                            publishProgress((int) (total * 100 / contentLength));
                        }
                        outputStream.write(buffer, 0, bytesRead);
                    }
                }
                return null;
            } catch (Exception e) {
                // A cut-off transfer loses its part file, which would pass for a finished download.
                if (downloadPath != null) {
                    new File(downloadPath).delete();
                }
                // The returned text is the exception's class and message, which the error toast
                // shows.
                return e.toString();
            } finally {
                // Streams are closed and the connection released on every path
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException closeError) {
                    closeError.getStackTrace();
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
        }

        @Override
        public void onPostExecute(String error) {
            wakeLock.release();

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                // When downloadPath is null, new File throws NullPointerException, and this catch
                // absorbs it.
                MediaScannerConnection.scanFile(context,
                        new String[]{new File(downloadPath).getAbsolutePath()},
                        null, ScanCompletedListener.INSTANCE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This runs whenever a path was built, including after an exception deleted the file.
            if (downloadPath != null) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileProvider.getUriForFile(VideoDownloader.this.context, "com.renvodor.mvmaster.provider", new File(downloadPath)));
                VideoDownloader.this.context.sendBroadcast(mediaScanIntent);
            }
            if (error != null) {
                Toast.makeText(context, "Download error: " + error, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "Downloaded", Toast.LENGTH_SHORT).show();
            }
            // The share runs only after a finished download.
            if (mode == 1 && downloadPath != null && error == null) {
                File file = new File(downloadPath);
                Uri uri = FileProvider.getUriForFile(context, "com.renvodor.mvmaster.provider", file);
                Intent intent;
                if (shareTarget == 1) {
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.putExtra(Intent.EXTRA_TEXT, "MV Video Master World Best Status Maker App. Create Any Status Easily in One Place \n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                    context.startActivity(Intent.createChooser(intent, "Set Status : "));
                } else if (shareTarget == 2) {
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.putExtra(Intent.EXTRA_TEXT, "MV Video Master World Best Status Maker App. Create Any Status Easily in One Place \n" + "INSTALL NOW \n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                    intent.setPackage("com.whatsapp");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        context.startActivity(intent);
                    } catch (Exception e2) {
                        Toast.makeText(context, "Whatsapp Not Installed. Try Again.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * All work starts from the constructor; callers create an instance and drop it.
     */
    public VideoDownloader(Context context, String videoUrl, int mode, int shareTarget, int position) {
        this.context = context;
        this.mode = mode;
        this.shareTarget = shareTarget;
        // Takes the text after the last '/', so a URL ending in /a/clip.mp4 maps to vid_clip.mp4
        // in the status directory.
        String fileName = videoUrl.substring(videoUrl.lastIndexOf('/') + 1, videoUrl.length());
        String directory = StorageHelper.getStatusVideoDirectory(context);
        // Creates the directory so the task can create its file inside it.
        if (!new File(directory).exists()) {
            new File(directory).mkdirs();
        }
        // The directory is joined to the name with no separator, so it must end with one.
        String path = StorageHelper.getStatusVideoDirectory(context) + "vid_" + fileName;
        // An existing file skips the download. Mode 1 shares it with the same intents the task
        // uses, and mode 0 only shows a toast.
        if (new File(path).exists()) {
            if (mode == 1) {
                Uri uri = FileProvider.getUriForFile(context, "com.renvodor.mvmaster.provider", new File(path));
                Intent intent;
                if (shareTarget == 1) {
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.putExtra(Intent.EXTRA_TEXT, "MV Video Master World Best Status Maker App. Create Any Status Easily in One Place \n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                    context.startActivity(Intent.createChooser(intent, "Set Status : "));
                    return;
                } else if (shareTarget == 2) {
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.putExtra(Intent.EXTRA_TEXT, "MV Video Master World Best Status Maker App. Create Any Status Easily in One Place \n" + "INSTALL NOW \n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                    intent.setPackage("com.whatsapp");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        context.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        Toast.makeText(context, "Whatsapp Not Installed. Try Again.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    // Mode 1 with any other target returns without a message.
                    return;
                }
            }
            Toast.makeText(context, "Already Downloaded.", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Downloading...");
        progressDialog.setIndeterminate(false);
        // Not cancelable, so the user cannot dismiss it while the download runs.
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // execute runs onPreExecute right away on this thread, which shows the dialog before the
        // next lines run.
        new DownloadTask(context).execute(new String[]{videoUrl});
        // The message view exists only once the dialog is shown, so this lookup must come after
        // execute.
        TextView textView = progressDialog.findViewById(android.R.id.message);
        textView.setTextSize(16.0f);
        textView.setTextColor(context.getResources().getColor(R.color.black));
    }
}
