/*
 * Completion handler for an asynchronous FFmpeg run on the video creation screen. Success and
 * failure both call finishRendering on the activity, while a cancel only logs. Each outcome writes
 * an info log under the mobile-ffmpeg tag.
 */
package app.gallery.selection;

import android.util.Log;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.renvodor.mvmaster.ui.video_create.VideoCreatingActivity;

public class VideoCreateCallback implements ExecuteCallback {
    public final VideoCreatingActivity activity;

    public VideoCreateCallback(VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        // the return code is tested against 0 (success) and 255 (cancel)
        if (returnCode == 0) {
            activity.finishRendering();
            Log.i("mobile-ffmpeg", "Async command execution completed successfully.");
        } else if (returnCode == 255) {
            Log.i("mobile-ffmpeg", "Async command execution cancelled by user.");
        } else {
            activity.finishRendering();
            // The failure log includes the numeric return code, for example rc=1.
            Log.i("mobile-ffmpeg", String.format("Async command execution failed with rc=%d.", returnCode));
        }
    }
}
