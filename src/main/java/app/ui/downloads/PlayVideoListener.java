/*
 * Thumbnail tap handler that plays the video at this row's position, but only after the
 * downloaded-video screen has set its static initialized flag to 1; before that, a tap does
 * nothing.
 */
package app.ui.downloads;

import android.view.View;

import com.renvodor.mvmaster.ui.download_video.DownloadedVideoActivity;

public class PlayVideoListener implements View.OnClickListener {

    public final DownloadedVideoAdapter adapter;
    public final int position;

    public PlayVideoListener(DownloadedVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (DownloadedVideoActivity.initialized == 1) {
            adapter.playVideo(position);
        }
    }
}
