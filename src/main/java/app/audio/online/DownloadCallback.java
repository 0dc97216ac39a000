package app.audio.online;

import android.view.View;
import android.widget.ProgressBar;

import com.renvodor.mvmaster.ui.audio_list.CustomTextView;

public class DownloadCallback implements c.c.d.b_2 {
    private final CustomTextView statusView;
    private final ProgressBar progressBar;

    public DownloadCallback(AudioListFragment2 audioListFragment2, ProgressBar progressBar, CustomTextView statusView) {
        this.progressBar = progressBar;
        this.statusView = statusView;
    }

    @Override // c.c.d.b_2
    public void a(c.c.c.a_2 aVar) {
        // With the label "Error", a later tap on the use card reaches the download branch of
        // playOrDownload again.
        progressBar.setVisibility(View.GONE);
        statusView.setText("Error");  // Update CustomTextView
    }

    @Override // c.c.d.b_2
    public void b() {
        progressBar.setVisibility(View.GONE);
        // The label "Play" makes the next tap on the use card open the player, since
        // playOrDownload matches "play".
        statusView.setText("Play");  // Update CustomTextView
    }
}
