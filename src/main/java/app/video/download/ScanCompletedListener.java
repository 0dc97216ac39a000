/*
 * Receives the media scanner's completion callback after a download. VideoDownloader passes this
 * single shared INSTANCE to every scan it starts.
 */
package app.video.download;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final ScanCompletedListener INSTANCE = new ScanCompletedListener();

    @Override
    public final void onScanCompleted(String path, Uri uri)
    {
        int mode = VideoDownloader.DownloadTask.DEFAULT_MODE;
    }
}
