/*
 * Click handler that passes each click, with its view, to onDownloadCancelClicked on the
 * VideoPreviewActivity given at construction.
 */
package app.video.preview;

import android.view.View;

import com.renvodor.mvmaster.ui.video_preview.VideoPreviewActivity;

public class DownloadDialogCancelListener implements View.OnClickListener {
    public final VideoPreviewActivity activity;

    public DownloadDialogCancelListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onDownloadCancelClicked(v);
    }
}
