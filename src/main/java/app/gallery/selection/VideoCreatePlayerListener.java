package app.gallery.selection;

import android.util.Log;

import c.i.a.a.d0;
import c.i.a.a.e0;
import c.i.a.a.h_2;
import c.i.a.a.l0.s;
import c.i.a.a.n0.g_2;
import c.i.a.a.w;
import c.i.a.a.y;

import com.renvodor.mvmaster.ui.video_create.VideoCreatingActivity;

/**
 * Player listener for the creation screen. Every callback except b only writes a debug log.
 */
public class VideoCreatePlayerListener implements y.b_2 {
    public final VideoCreatingActivity activity;

    public VideoCreatePlayerListener(VideoCreatingActivity activity) {
        this.activity = activity;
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
    public void d(boolean isLoading) {
        Log.d("PlayerABC", "onLoadingChanged");
    }

    /**
     * Only playbackState 4 causes an action; states 2 and 3 are left empty on purpose.
     */
    @Override
    public void b(boolean playWhenReady, int playbackState) {
        try {
            d0 msg_temp = activity.player;
            // Returns early when the activity has no player yet.
            if (msg_temp == null)
                return;
            switch (playbackState) {
                case 2:

                    break;
                case 4:
                    // These two calls go through the player's b field, in this order, whenever
                    // state 4 arrives.
                    activity.player.b.i(0, 0L);
                    activity.player.b.e(true);
                    break;
                case 3:

                    break;
                default:
                    break;
            }
        } catch (Error err) {
            // Only Error is caught here; exceptions propagate to the caller.
            Log.e("ERROR", err.getMessage().toString());
        }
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
    public void s(h_2 error) {
        Log.d("PlayerABC", "onPlayerError");
    }

    @Override
    public void k(int reason) {
        Log.d("PlayerABC", "onPositionDiscontinuity");
    }

    @Override
    public void A(w playbackParameters) {
        Log.d("PlayerABC", "onPlaybackParametersChanged");
    }

    @Override
    public void u() {
        Log.d("PlayerABC", "onSeekProcessed");
    }
}
