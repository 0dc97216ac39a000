/*
 * Download listener whose constructor ignores the activity passed in and whose completion and
 * error callbacks do nothing, so a download using it ends silently.
 */
package app.gallery.selection;

import com.renvodor.mvmaster.ui.video_create.VideoCreatingActivity;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

public class EmptyTaskCallback implements OnDownloadListener {

    public EmptyTaskCallback(VideoCreatingActivity videoCreatingActivity) {
    }

    @Override
    public void onDownloadComplete() {

    }

    @Override
    public void onError(Error taskError) {

    }
}
