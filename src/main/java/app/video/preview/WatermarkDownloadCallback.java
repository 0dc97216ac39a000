/*
 * Finishes the FFmpeg watermark run started by WatermarkTask. Any nonzero return code only hides
 * the bubble layout. Success shows a Video Downloaded toast, hides the bubble, deletes the
 * unprefixed file from the ready-video directory and asks the media scanner to index the vid_
 * copy. It follows the same naming as ShareVideoCallback but has no share step.
 */
package app.video.preview;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.renvodor.mvmaster.ui.video_preview.VideoPreviewActivity;

import java.io.File;

import app.nativeads.StorageHelper;

public class WatermarkDownloadCallback implements ExecuteCallback {
    public final VideoPreviewActivity activity;
    public final String url;

    public WatermarkDownloadCallback(VideoPreviewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        // mobile-ffmpeg's return code: 255 (a cancel) or any failure only hides the bubble
            if (returnCode != 0) {
                activity.bubbleLayout.setVisibility(View.GONE);
            } else {
                // Reached when ffmpeg succeeded (return code 0).
                Toast.makeText(activity.getApplicationContext(), "Video Downloaded", Toast.LENGTH_SHORT).show();

                activity.bubbleLayout.setVisibility(View.GONE);

                // Example: a url ending in /song.mp4 gives fileName song.mp4, so song.mp4 is
                // deleted and vid_song.mp4 is scanned.
                String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());

                String videoDirectory = StorageHelper.getReadyVideoDirectory(activity);
                String outputName = "vid_" + fileName;

                File file = new File(videoDirectory + "/" + fileName);

                // The delete goes through the FileProvider content URI, whose authority is the
                // package name plus .provider, rather than through File.delete.
                Uri fileUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);

                activity.getContentResolver().delete(fileUri, null, null);

                File scanFile = new File(videoDirectory + "/" + outputName);
                StorageHelper.scanMediaFile(activity, scanFile);
            }
    }
}
