/*
 * Handles the end of the FFmpeg watermark run started by WatermarkTaskShare, and hides the
 * activity's bubble layout in every case. On success it deletes the unprefixed file, registers the
 * watermarked copy with the media scanner and opens a share chooser for that copy. The output name
 * is vid_ plus the last path segment of url, inside the ready-video directory, which matches the
 * output path WatermarkTaskShare gives FFmpeg.
 */
package app.video.preview;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.renvodor.mvmaster.ui.video_preview.VideoPreviewActivity;

import java.io.File;

import app.nativeads.StorageHelper;

public class ShareVideoCallback implements ExecuteCallback {
    public final VideoPreviewActivity activity;
    public final String url;

    public ShareVideoCallback(VideoPreviewActivity activity, String url) {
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
                activity.bubbleLayout.setVisibility(View.GONE);
                // Takes the text after the last slash. For a/b/clip.mp4 this gives clip.mp4, so
                // the output is vid_clip.mp4. A url with no slash gives the whole string, because
                // lastIndexOf returns -1 and -1 + 1 = 0.
                String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());

                StringBuilder outputPath = new StringBuilder(StorageHelper.getReadyVideoDirectory(activity) + "/" + "vid_" + fileName);

                String filePath = StorageHelper.getReadyVideoDirectory(activity);

                File file = new File(filePath + "/" + fileName);

                // Deletes readyDir/fileName, the copy without the vid_ prefix, through a content
                // URI from the FileProvider whose authority is the package name plus .provider.
                Uri fileUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);

                activity.getContentResolver().delete(fileUri, null, null);

                File scanFile = new File(outputPath.toString());
                // Registers the watermarked output with the media scanner.
                StorageHelper.scanMediaFile(activity, scanFile);

                Uri shareUri;
                // From API level N, file URIs handed to other apps are rejected, so a FileProvider
                // content URI is shared. Older versions use a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    shareUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(outputPath.toString()));
                } else {
                    shareUri = Uri.fromFile(new File(outputPath.toString()));
                }

                Intent intent = new Intent(Intent.ACTION_SEND);
                // The extra text is a fixed promotional message followed by this app's package
                // name.
                intent.setType("video/mp4");
                intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                intent.putExtra(
                        Intent.EXTRA_TEXT,
                        new StringBuilder()
                                .append(" MV Video Master World Best Status Maker App. Create Any Status Easily in One Place \n INSTALL NOW https://play.google.com/store/apps/details?id=")
                                .append(activity.getPackageName())
                                .toString()
                );

                activity.startActivity(Intent.createChooser(
                        intent,
                        "Share video..."));
            }
    }
}
