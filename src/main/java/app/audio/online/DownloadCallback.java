/*
 * Reports a download's end on the row that started it: either outcome hides the progress bar, and
 * the label becomes "Play" on success or "Error" on failure. The adapter's click handlers read
 * that label to choose the next action.
 */
package app.audio.online;

import android.view.View;
import android.widget.ProgressBar;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.renvodor.mvmaster.ui.audio_list.CustomTextView;

public class DownloadCallback implements OnDownloadListener {
    private final CustomTextView statusView;
    private final ProgressBar progressBar;

    public DownloadCallback(AudioListFragment2 audioListFragment2, ProgressBar progressBar, CustomTextView statusView) {
        this.progressBar = progressBar;
        this.statusView = statusView;
    }

    @Override // OnDownloadListener
    public void onError(Error error) {
        progressBar.setVisibility(View.GONE);
        statusView.setText("Error");  // Update CustomTextView
    }

    @Override // OnDownloadListener
    public void onDownloadComplete() {
        progressBar.setVisibility(View.GONE);
        statusView.setText("Play");  // Update CustomTextView
    }
}
