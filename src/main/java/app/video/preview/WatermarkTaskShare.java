/*
 * Same flow as WatermarkTask, but the watermarked FFmpeg output goes to ShareVideoCallback, which
 * offers it through a share chooser. Both classes write vid_ plus the url's file name in the
 * ready-video directory, so saving and sharing the same url produce the same output path. Download
 * errors hide the bubble and show a failure toast.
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

public class WatermarkTaskShare implements OnDownloadListener {
    public final VideoPreviewActivity activity;
    public final String url;
    public final StringBuilder videoPath;

    public WatermarkTaskShare(VideoPreviewActivity activity, String url, StringBuilder videoPath) {
        this.activity = activity;
        this.url = url;
        this.videoPath = videoPath;
    }


    @Override
    public void onDownloadComplete() {

        String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
        String outDir = StorageHelper.getReadyVideoDirectory(activity);
        String outputName = "vid_" + fileName;

        String watermarkPath = new ContextWrapper(activity).getExternalFilesDir(Environment.DIRECTORY_DCIM) + File.separator + activity.getString(R.string.watermark_image1);

        // Same argument list as WatermarkTask: the video is the first input and the image the
        // second, so the overlay draws the image over the video.
        String[] commands = new String[]{"-i", videoPath.toString(), "-i", watermarkPath,
                "-filter_complex", "overlay=10:10",
                "-qscale:v", "3",
                "" + outDir + "/" + outputName
        };
        // ShareVideoCallback receives the same url so it can rebuild the output name.
        FFmpeg.executeAsync(commands, new ShareVideoCallback(activity, url));
    }

    @Override
    public void onError(Error taskError) {

        activity.bubbleLayout.setVisibility(View.GONE);
        Toast.makeText(activity.getApplicationContext(), "Video Downloading Fail", Toast.LENGTH_SHORT).show();

    }
}
