/*
 * Download listener that, once the video has downloaded, runs FFmpeg asynchronously to stamp a
 * watermark image on it. The result is written to the ready-video directory as vid_ plus the url's
 * file name. WatermarkDownloadCallback handles the outcome and gets the same url, so it can
 * rebuild that name. A download error hides the activity's bubble layout and shows a failure
 * toast.
 */
package app.video.preview;

import android.content.ContextWrapper;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.ui.video_preview.VideoPreviewActivity;

import java.io.File;

import app.nativeads.StorageHelper;
import com.downloader.Error;
import com.downloader.OnDownloadListener;

public class WatermarkTask implements OnDownloadListener {
    public final VideoPreviewActivity activity;
    public final String url;
    /**
     * Read with toString only when the download completes, so its content at that moment is used
     * as the input path.
     */
    public final StringBuilder videoPath;

    public WatermarkTask(VideoPreviewActivity activity, String url, StringBuilder videoPath) {

        this.activity = activity;
        this.url = url;
        this.videoPath = videoPath;
    }


    @Override
    public void onDownloadComplete() {

        String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());

        String outDir = StorageHelper.getReadyVideoDirectory(activity);
        String outputName = "vid_" + fileName;

        // The watermark image is taken from the app's external DCIM files folder, under the name
        // held in the watermark_image1 string resource.
        String watermarkPath = new ContextWrapper(activity).getExternalFilesDir(Environment.DIRECTORY_DCIM) + File.separator + activity.getString(R.string.watermark_image1);

        // The first input is the downloaded video file saved at videoPath. overlay=10:10 places the image 10
        // pixels from the top-left corner. qscale 3 sets output quality.
        String[] commands = new String[]{"-i", videoPath.toString(), "-i", watermarkPath,
                "-filter_complex", "overlay=10:10",
                "-qscale:v", "3",
                "" + outDir +
                        "/" + outputName
        };

        // executeAsync returns at once, and the callback runs when FFmpeg ends.
        FFmpeg.executeAsync(commands, new WatermarkDownloadCallback(activity, url));
    }

    @Override
    public void onError(Error taskError) {

        activity.bubbleLayout.setVisibility(View.GONE);
        Toast.makeText(activity.getApplicationContext(), "Video Downloading Fail", Toast.LENGTH_SHORT).show();

    }
}
