/*
 * Click handler that, like DownloadDialogCancelListener, passes each click and its view to the
 * preview activity's onDownloadCancelClicked method.
 */
package app.video.preview;

import android.view.View;

import com.renvodor.mvmaster.ui.video_preview.VideoPreviewActivity;

public class DownloadDialogClickListener implements View.OnClickListener {
    public final VideoPreviewActivity activity;

    public DownloadDialogClickListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onDownloadCancelClicked(v);
    }
}
