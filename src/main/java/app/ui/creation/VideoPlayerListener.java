package app.ui.creation;

import android.view.View;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;

import com.renvodor.mvmaster.ui.my_creation.VideoViewActivity;

/**
 * Only playback-state changes do anything here; every other callback is left empty.
 */
public class VideoPlayerListener implements Player.Listener {

    public final VideoViewActivity activity;

    public VideoPlayerListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // States other than ready and ended leave the thumbnail as it is.
        switch (playbackState) {
            // ended: hide the thumbnail and keep playing
            case Player.STATE_ENDED:
                // Hidden on end as well, so the thumbnail is gone even if STATE_READY was never
                // reported.
                activity.thumbView.setVisibility(View.GONE);
                activity.player.setPlayWhenReady(true);
                break;
            // ready
            case Player.STATE_READY:
                activity.thumbView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(PlaybackException error) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public void onTracksChanged(Tracks tracks) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }
}
