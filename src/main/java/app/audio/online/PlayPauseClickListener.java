/*
 * Handles the play/pause button of one list row, using the shared MyHelper.mediaPlayer. A tap
 * resumes the row if it is the paused one, pauses it if it is the playing one, or otherwise loads
 * and plays it in a new player. The fragment's currentPlayingIndex and pausedPosition record which
 * case applies on the next tap, and the adapter is told which row to mark. Every tap ends by
 * opening the trim dialog.
 */
package app.audio.online;

import android.media.MediaPlayer;
import android.view.View;

import com.renvodor.mvmaster.MyHelper;

import java.io.IOException;

public class PlayPauseClickListener implements View.OnClickListener {
    public final int position;
    public final AudioListAdapter adapter;
    public PlayPauseClickListener(AudioListAdapter audioListAdapter, int position) {
        this.adapter = audioListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AudioListFragment audioListFragment = adapter.fragment;

        // With row 3 paused, tapping row 3 resumes the same player without reloading the file and
        // marks row 3 as playing.
        if (audioListFragment.pausedPosition == position) {
            audioListFragment.pausedPosition = -1;
            AudioListFragment.currentPlayingIndex = position;
            audioListFragment.adapter.updatePlayingState(position, audioListFragment.pausedPosition);
            MyHelper.mediaPlayer.start();

        } else if (AudioListFragment.currentPlayingIndex == position) {
            AudioListFragment.currentPlayingIndex = -1;
            audioListFragment.pausedPosition = position;
            audioListFragment.adapter.updatePlayingState(AudioListFragment.currentPlayingIndex, position);
            if (MyHelper.mediaPlayer.isPlaying()) {
                MyHelper.mediaPlayer.pause();
            }

        } else {

            AudioListFragment.currentPlayingIndex = position;
            audioListFragment.pausedPosition = -1;
            if (MyHelper.mediaPlayer.isPlaying()) {
                MyHelper.mediaPlayer.pause();
            }
            // The old player is released and replaced, since a released MediaPlayer cannot be used
            // again.
            MyHelper.mediaPlayer.release();
            try {
                MyHelper.mediaPlayer = new MediaPlayer();
                // selectedItem is set before loading, so the trim dialog below gets this row even
                // when preparing fails.
                audioListFragment.selectedItem = audioListFragment.audioItems.get(position);
                MyHelper.mediaPlayer.setDataSource(audioListFragment.selectedItem.path);
                // If this throws IOException, no row is left marked playing.
                MyHelper.mediaPlayer.prepare();
                MyHelper.mediaPlayer.start();
                audioListFragment.adapter.updatePlayingState(AudioListFragment.currentPlayingIndex, audioListFragment.pausedPosition);
            } catch (IOException e) {
                e.printStackTrace();
                AudioListFragment.currentPlayingIndex = -1;
                audioListFragment.adapter.updatePlayingState(AudioListFragment.currentPlayingIndex, audioListFragment.pausedPosition);
            }

        }
        // Runs after all three branches, including a failed load.
        audioListFragment.showTrimDialog();

    }
}
