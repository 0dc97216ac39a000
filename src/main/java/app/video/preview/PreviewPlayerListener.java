/*
 * ExoPlayer listener for the preview screen that hides the thumbnail and the loading animation
 * once the player reports state 3 or 4. It reaches these views and the player through the
 * activity's public fields, which must be set before playback events arrive.
 */
package app.video.preview;

import android.view.View;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

import com.renvodor.mvmaster.ui.video_preview.VideoPreviewActivity;

/**
 * Player listener for the preview screen. Only onPlayerStateChanged reacts; every other callback is empty.
 */
public class PreviewPlayerListener implements Player.Listener {
    public final VideoPreviewActivity activity;

    public PreviewPlayerListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public void onTracksChanged(Tracks tracks) {

    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // activity.player must be non-null when state 4 arrives, since it is used without a check.
        switch (playbackState) {
            // State 2 and any unlisted value leave the views unchanged.
            case 2:

                break;
            case 4:
                // Both views are hidden here as in state 3, so they are gone whichever of the two
                // states is reported first.
                activity.thumbView.setVisibility(View.GONE);
                activity.loaderAnimation.setVisibility(View.GONE);
                // State 4 also sets the player to play when ready again.
                activity.player.setPlayWhenReady(true);
                break;
            // State 3 only hides the views and leaves play-when-ready as it is.
            case 3:
                activity.thumbView.setVisibility(View.GONE);
                activity.loaderAnimation.setVisibility(View.GONE);
                break;
            default:
                break;
        }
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
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }
}
