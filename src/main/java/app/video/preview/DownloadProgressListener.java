/*
 * Tracks a zip download for the preview screen. Each progress event updates the percent label and
 * animates the progress bar. On success the archive is unpacked into the app's root storage
 * folder, the zip is deleted, and the image selection screen opens. Progress state lives in the
 * activity's downloadPercent and shownPercent fields, so the bar moves from the last shown value
 * to the new one. Retry, failure and start events are ignored.
 */
package app.video.preview;

import android.view.animation.Animation;

import com.renvodor.mvmaster.AppUtils;
import com.coolerfall.download.DownloadCallback;
import com.renvodor.mvmaster.ui.video_preview.VideoPreviewActivity;

import java.io.File;
import java.io.IOException;

import app.ui.progress.ProgressAnimation;
import app.nativeads.StorageHelper;

public class DownloadProgressListener extends DownloadCallback {

    public final VideoPreviewActivity activity;

    public DownloadProgressListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry(int downloadId) {

    }

    @Override
    public void onProgress(int downloadId, long current, long total) {
        // A reported total of 0 becomes 1, which avoids division by zero.
        if (total == 0)
            total = 1;
        // Multiplying before dividing keeps whole-number precision: 3,500 of 10,000 bytes gives
        // 350,000 / 10,000 = 35.
        activity.downloadPercent = (current * 100) / total;
        String progress = new StringBuilder()
                .append("")
                .append(" " + activity.downloadPercent)
                .append("%")
                .toString();

        VideoPreviewActivity.progressText.setText(progress);
        int currentProgress = (int) activity.downloadPercent;
        // The animation runs from the last shown percent to the new one, and a duration of 0 makes
        // the change immediate.
        Animation animation = new ProgressAnimation(activity.progressBar, activity.shownPercent, currentProgress);
        animation.setDuration(0);
        activity.progressBar.startAnimation(animation);
        activity.shownPercent = currentProgress;
    }

    @Override
    public void onSuccess(int downloadId, String path) {
        try {
            String rootPath = StorageHelper.getRootDirectoryPath(activity);
            try {
                // An unzip IOException is only printed. The zip is still deleted and the next
                // screen still opens.
                AppUtils.unzip(new File(path), new File(rootPath));
            } catch (IOException e) {
                e.printStackTrace();
            }
            new File(path).delete();


            activity.openSelectImage(false);
            // The shared static dialog is dismissed only when it exists and is showing.
            if (VideoPreviewActivity.downloadDialog != null) {
                if (VideoPreviewActivity.downloadDialog.isShowing())
                    VideoPreviewActivity.downloadDialog.dismiss();
            }
        } catch (Error ignored) {
            // errors while finishing the download are ignored
        }
    }

    @Override
    public void onFailure(int downloadId, int statusCode, String errMsg) {
    }

    @Override
    public void onStart(int downloadId, long totalBytes) {
    }
}
