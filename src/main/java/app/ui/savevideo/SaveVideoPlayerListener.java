package app.ui.savevideo;

import android.util.Log;

import c.i.a.a.e0;
import c.i.a.a.h_2;
import c.i.a.a.l0.s;
import c.i.a.a.n0.g_2;
import c.i.a.a.w;
import c.i.a.a.y;

import com.renvodor.mvmaster.ui.save_video.SaveVideoActivity;

/**
 * Loops playback when it ends; every other callback only logs under the PlayerABC tag.
 */
public class SaveVideoPlayerListener implements y.b_2 {

    public final SaveVideoActivity activity;

    public SaveVideoPlayerListener(SaveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(boolean isLoading) {
        Log.d("PlayerABC", "onLoadingChanged");
    }

    @Override
    public void q(int repeatMode) {
        Log.d("PlayerABC", "onRepeatModeChanged");
    }

    @Override
    public void z(boolean shuffleModeEnabled) {
        Log.d("PlayerABC", "onShuffleModeEnabledChanged");
    }

    @Override
    public void b(boolean playWhenReady, int playbackState) {
        // Only Error is caught; exceptions still propagate to the caller.
        try {
            // State changes that arrive while player is null are ignored.
            if (activity.player != null) {
                // Only state 4 is acted on.
                switch (playbackState) {
                    // ended: rewind to the start and keep playing
                    case 4:
                        activity.player.b.i(0, 0L);
                        activity.player.b.e(true);
                        break;
                }
            }
        } catch (Error error) {
            Log.e("ERROR", error.getMessage().toString());
        }
    }

    @Override
    public void s(h_2 error) {
        Log.d("PlayerABC", "onPlayerError");
    }

    @Override
    public void u() {
        Log.d("PlayerABC", "onSeekProcessed");
    }

    @Override
    public void m(e0 timeline, Object manifest, int reason) {
        Log.d("PlayerABC", "onTimelineChanged");
    }

    @Override
    public void w(s trackGroups, g_2 trackSelections) {
        Log.d("PlayerABC", "onTracksChanged");
    }

    @Override
    public void A(w playbackParameters) {
        Log.d("PlayerABC", "onPlaybackParametersChanged");
    }

    @Override
    public void k(int reason) {
        Log.d("PlayerABC", "onPositionDiscontinuity");
    }
}
