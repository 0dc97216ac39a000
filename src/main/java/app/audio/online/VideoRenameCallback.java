/*
 * Finishes the host screen when an FFmpeg run ends. On success it makes background_video1.mp4 the
 * new background_video.mp4 in the folder of SelectImageActivity.backgroundVideoPath.
 */
package app.audio.online;

import android.view.View;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.renvodor.mvmaster.ui.audio_list.CustomTextView;
import com.renvodor.mvmaster.ui.select_image.SelectImageActivity;

import java.io.File;

public class VideoRenameCallback implements ExecuteCallback {
    public final AudioListFragment fragment;
    public final CustomTextView textView;
    public final DotProgressBar progressBar;

    public VideoRenameCallback(AudioListFragment fragment, CustomTextView textView, DotProgressBar progressBar) {
        this.fragment = fragment;
        this.textView = textView;
        this.progressBar = progressBar;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        textView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // The activity is finished before the return code is checked, so it closes on failure too;
        // the file work below still runs in this call.
        fragment.getActivity().finish();
        // A failed or cancelled run (return code other than 0) leaves the files untouched.
        if (returnCode != 0) {
            return;
        }

        File videoFile = new File(SelectImageActivity.backgroundVideoPath);
        File folder = new File(videoFile.getParent());
        File currentVideo = new File(folder, "background_video.mp4");
        File backupVideo = new File(folder, "background_video2.mp4");
        // The renames short-circuit in order: the current file is moved aside first, and if that
        // fails nothing else happens. If the second rename fails, background_video2.mp4 is kept
        // rather than deleted.
        if (currentVideo.renameTo(backupVideo) && new File(folder, "background_video1.mp4").renameTo(new File(folder, "background_video.mp4")) && backupVideo.exists()) {
            backupVideo.delete();
        }

    }
}
