/*
 * Handles the end of an asynchronous mobile-ffmpeg run. It shows the status view, hides the dots
 * and finishes the host activity. On return code 0 it swaps the merged video into place, then logs
 * the outcome in every case.
 */
package app.audio.online;

import android.util.Log;
import android.view.View;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.renvodor.mvmaster.ui.audio_list.CustomTextView;
import com.renvodor.mvmaster.ui.select_image.SelectImageActivity;

import java.io.File;

public class FfmpegCallback implements ExecuteCallback {
    private final DotProgressBar progressDots;
    private final CustomTextView statusView;
    private final AudioListFragment2 fragment;

    public FfmpegCallback(AudioListFragment2 fragment, CustomTextView statusView, DotProgressBar progressBar) {
        this.fragment = fragment;
        this.statusView = statusView;
        this.progressDots = progressBar;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        String message;
        statusView.setVisibility(View.VISIBLE);
        progressDots.setVisibility(View.GONE);
        fragment.getActivity().finish();
        // Only a successful run swaps the merged video in.
        if (returnCode == 0) {
            // Rename the output files
            File backgroundVideo = new File(SelectImageActivity.backgroundVideoPath);
            // All three video files live in the folder of SelectImageActivity.backgroundVideoPath.
            File parent = new File(backgroundVideo.getParent());

            File currentVideo = new File(parent, "background_video.mp4");
            File previousVideo = new File(parent, "background_video2.mp4");

            // The swap runs in three steps: the current video moves to background_video2, then
            // background_video1 takes its name, and only then is the old copy deleted. If the
            // first rename fails, nothing moves. If the second fails, the old video stays under
            // background_video2.
            if (currentVideo.renameTo(previousVideo)) {
                File mergedVideo = new File(parent, "background_video1.mp4");
                File renamedVideo = new File(parent, "background_video.mp4");

                if (mergedVideo.renameTo(renamedVideo)) {
                    if (previousVideo.exists()) {
                        previousVideo.delete();
                    }
                }
            }
        }
        if (returnCode == 0L) {
            message = "Async command execution completed successfully.";
        } else if (returnCode == 255L) {
            message = "Async command execution cancelled by user.";
        } else {
            // Handle execution failure
            message = String.format("Async command execution failed with rc=%d.", returnCode);
        }

        Log.i("mobile-ffmpeg", message);
    }
}
