/*
 * Builds directory paths for the app's media and creates any directory that does not exist yet.
 * Some of them sit under the app-specific DCIM external files directory, the others under the
 * public Pictures directory. getRootDirectory, getDownloadDirectory, getReadyVideoDirectory and
 * getStatusVideoDirectory also store the File they build in static fields, so the last call
 * decides what those fields hold. scanMediaFile broadcasts a saved file to the media scanner.
 */
package app.nativeads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.renvodor.mvmaster.R;

import java.io.File;

public class StorageHelper {
    /**
     * Three different getters overwrite this field with their own directory, so it holds whichever
     * of them ran last.
     */
    public static File downloadDirectory;
    public static String mediaPath;
    public static String statusPath;
    public static String defaultPath = "";
    public static File rootDirectory;
    public static File statusFile;
    public static int mediaType;
    public static String mediaName;
    public static int audioPickMode;

    public static void scanMediaFile(Activity activity , File mediaFile) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // ACTION_MEDIA_SCANNER_SCAN_FILE with a file Uri asks the media scanner to index that
        // single file.
        intent.setData(Uri.fromFile(mediaFile));
        activity.sendBroadcast(intent);
    }

    public static String getRootDirectory(Activity activity) {
        // getExternalFilesDir returns null when external storage is unavailable, and toString()
        // then throws. On success the path reads <app files>/DCIM/<root_directory>.
        String path = new StringBuilder().append(new ContextWrapper(activity).getExternalFilesDir(Environment.DIRECTORY_DCIM).toString()).append(File.separator).append(activity.getResources().getString(R.string.root_directory)).toString();
        rootDirectory = new File(path);
        if (!rootDirectory.exists()) {
            // The result of mkdirs is ignored, so the path is returned even if the directory could
            // not be created.
            rootDirectory.mkdirs();
        }
        // The trailing separator lets callers append a file name directly.
        return rootDirectory.getAbsolutePath() + File.separator;
    }

   /**
    * Builds the same path as getRootDirectory but leaves the static rootDirectory field unchanged.
    */
   public static String getRootDirectoryPath(Activity activity) {
        String path = new StringBuilder().append(new ContextWrapper(activity).getExternalFilesDir(Environment.DIRECTORY_DCIM).toString()).append(File.separator).append(activity.getResources().getString(R.string.root_directory)).toString();
        File directory = new File(path);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory.getAbsolutePath() + File.separator;
    }

    public static String getDownloadDirectory(Activity activity) {
        String path = new StringBuilder().append(new ContextWrapper(activity).getExternalFilesDir(Environment.DIRECTORY_DCIM).toString()).append(File.separator).append(activity.getResources().getString(R.string.download_directory)).toString();
        downloadDirectory = new File(path);
        if (!downloadDirectory.exists()) {
            downloadDirectory.mkdirs();
        }
        return downloadDirectory.getAbsolutePath() + File.separator;
    }

    /**
     * Unlike the other getters, the result here is an absolute path with no trailing separator:
     * <Pictures>/<download_directory>/Ready Video.
     */
    public static String getReadyVideoDirectory(Activity activity) {
        StringBuilder readyVideoPath = new StringBuilder();
        readyVideoPath.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString());
        readyVideoPath.append(File.separator);
        readyVideoPath.append(activity.getResources().getString(R.string.download_directory));
        readyVideoPath.append(File.separator);
        readyVideoPath.append("Ready Video");
        downloadDirectory = new File(readyVideoPath.toString());
        if (!downloadDirectory.exists()) {
            downloadDirectory.mkdirs();
        }
        String directoryPath = downloadDirectory.getAbsolutePath();
        readyVideoPath.append(activity.getResources().getString(R.string.download_directory));
        readyVideoPath.append(File.separator);
        return directoryPath;
    }

    public static String getStatusVideoDirectory(Context context) {
        StringBuilder statusVideoPath = new StringBuilder();
        statusVideoPath.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString());
        statusVideoPath.append(File.separator);
        statusVideoPath.append(context.getResources().getString(R.string.download_directory));
        statusVideoPath.append(File.separator);
        statusVideoPath.append("Video Status/");

        downloadDirectory = new File(statusVideoPath.toString());
        if (!downloadDirectory.exists()) {
            downloadDirectory.mkdirs();
        }
        return statusVideoPath.toString();
    }
}
