package app.video.download;

import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import app.nativeads.StorageHelper;

import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.ui.swip_viewpager.VidFullScreenActivity;

import java.io.File;

/**
 * Dispatches on the clicked view's id. Download uses mode 0 and target 0. Share uses mode 1 and
 * target 1, which opens a chooser. wpDownload uses mode 1 and target 2, which sends straight to
 * the WhatsApp package. Any other id, such as the page itself, does nothing.
 */
public final class DownloadActionHandler implements VideoAdapter.VideoActionListener {
    public final VidFullScreenActivity activity;

    public DownloadActionHandler(VidFullScreenActivity activity) {
        this.activity = activity;
    }

    public final void onActionClick(int position, String videoUrl, View clickedView) {
        switch (clickedView.getId()) {
            case R.id.download:
                String fileName = URLUtil.guessFileName(videoUrl, "", "video/*");
                // The directory path is used as a string prefix, so it must end with a separator
                // for this name to land inside it.
                if (new File(StorageHelper.getStatusVideoDirectory(activity)  + fileName).exists()) {
                    Toast.makeText(this.activity.activity, "Already Downloaded", Toast.LENGTH_SHORT).show();
                } else {
                    activity.createThumbnail(activity.videos.get(position).getVideoThumb(),activity.videos.get(position).getVideo());
                    // The constructor itself starts the work; the instance is not kept.
                    new VideoDownloader(this.activity.activity, videoUrl, 0, 0, position);
                }
                break;
            case R.id.share:
                activity.createThumbnail(activity.videos.get(position).getVideoThumb(),activity.videos.get(position).getVideo());
                new VideoDownloader(this.activity.activity, videoUrl, 1, 1, position);
                break;
            case R.id.wpDownload:
                activity.createThumbnail(activity.videos.get(position).getVideoThumb(),activity.videos.get(position).getVideo());
                new VideoDownloader(this.activity.activity, videoUrl, 1, 2, position);
                break;
            default:
                break;
        }
    }
}
