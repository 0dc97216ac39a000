/*
 * Click listener for a page's wpDownload button. It forwards the bound position and video URL to
 * the action handler, which sends the video straight to one app's package.
 */
package app.video.download;

import android.view.View;

import com.renvodor.mvmaster.network.ready_video.ReadyVideoModel;

public final class WhatsAppClickListener implements View.OnClickListener {
    public final VideoAdapter.VideoActionListener actionListener;
    public final int position;
    public final ReadyVideoModel.VideosItem video;

    public WhatsAppClickListener(VideoAdapter.VideoActionListener actionListener, int position, ReadyVideoModel.VideosItem video) {
        this.actionListener = actionListener;
        this.position = position;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        // The listener must be a DownloadActionHandler, or the cast on the next line throws on
        // click.
        String url = video.getVideo();
        ((DownloadActionHandler) actionListener).onActionClick(position, url, view);
    }
}
