/*
 * ExoPlayer listener for the video creation screen that seeks to the start and resumes playback
 * when the player reports playback state 4, so the video loops. It reaches the player through the
 * activity's public player field and does nothing while that field is null. All its logging uses
 * the PlayerABC tag.
 */
package app.gallery.selection;

import android.util.Log;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;

import com.renvodor.mvmaster.ui.video_create.VideoCreatingActivity;

/**
 * Player listener for the creation screen. Every callback except onPlayerStateChanged only writes a debug log.
 */
public class VideoCreatePlayerListener implements Player.Listener {
    public final VideoCreatingActivity activity;

    public VideoCreatePlayerListener(VideoCreatingActivity activity) {
        this.activity = activity;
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
    public void onLoadingChanged(boolean isLoading) {
        Log.d("PlayerABC", "onLoadingChanged");
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        try {
            SimpleExoPlayer player = activity.player;
            // Returns early while the activity's player field is null, so no calls are made on a
            // missing player.
            if (player == null)
                return;
            switch (playbackState) {
                // States 2 and 3, and any other value, take no action.
                case 2:

                    break;
                case 4:
                    // These two calls run, in this order, whenever
                    // state 4 arrives.
                    activity.player.seekTo(0, 0L);
                    // seekTo(0, 0L) moves to the first window at 0 ms. Setting play-when-ready
                    // again makes playback start from there instead of staying stopped.
                    activity.player.setPlayWhenReady(true);
                    break;
                case 3:

                    break;
                default:
                    break;
            }
        } catch (Error err) {
            // Only java.lang.Error is caught here; its message is logged under the ERROR tag.
            Log.e("ERROR", err.getMessage().toString());
        }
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
    public void onPlayerError(PlaybackException error) {
        Log.d("PlayerABC", "onPlayerError");
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Log.d("PlayerABC", "onPositionDiscontinuity");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Log.d("PlayerABC", "onPlaybackParametersChanged");
    }

    public void onSeekProcessed() {
        Log.d("PlayerABC", "onSeekProcessed");
    }
}
