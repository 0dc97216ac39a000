/*
 * Keeps SaveVideoActivity's player looping. When playback ends, it seeks back to the start and
 * sets play-when-ready again. Every other callback here only writes a debug line under the tag
 * "PlayerABC". The handler reads the activity's player field on each call, so it sees whatever
 * player the activity holds at that moment.
 */
package app.ui.savevideo;

import android.util.Log;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;

import com.renvodor.mvmaster.ui.save_video.SaveVideoActivity;

public class SaveVideoPlayerListener implements Player.Listener {

    public final SaveVideoActivity activity;

    public SaveVideoPlayerListener(SaveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.d("PlayerABC", "onLoadingChanged");
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Log.d("PlayerABC", "onRepeatModeChanged");
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Log.d("PlayerABC", "onShuffleModeEnabledChanged");
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        try {
            // The activity's player may already be null when a callback arrives; in that case the
            // state change is ignored.
            if (activity.player != null) {
                // Only STATE_ENDED is acted on.
                switch (playbackState) {
                    // ended: rewind to the start and keep playing
                    case Player.STATE_ENDED:
                        // Seeks to window index 0 at 0 ms, so a multi-item timeline restarts from
                        // its first item rather than from the one that ended.
                        activity.player.seekTo(0, 0L);
                        activity.player.setPlayWhenReady(true);
                        break;
                }
            }
        } catch (Error error) {
            Log.e("ERROR", error.getMessage().toString());
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Log.d("PlayerABC", "onPlayerError");
    }

    public void onSeekProcessed() {
        Log.d("PlayerABC", "onSeekProcessed");
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Log.d("PlayerABC", "onTimelineChanged");
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        Log.d("PlayerABC", "onTracksChanged");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Log.d("PlayerABC", "onPlaybackParametersChanged");
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Log.d("PlayerABC", "onPositionDiscontinuity");
    }
}
