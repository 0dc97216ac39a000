package app.ui.creation;

import android.view.View;

import c.i.a.a.e0;
import c.i.a.a.h_2;
import c.i.a.a.l0.s;
import c.i.a.a.n0.g_2;
import c.i.a.a.w;
import c.i.a.a.y;

import com.renvodor.mvmaster.ui.my_creation.VideoViewActivity;

/**
 * Only playback-state changes do anything here; every other callback is left empty.
 */
public class VideoPlayerListener implements y.b_2 {

    public final VideoViewActivity activity;

    public VideoPlayerListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(boolean playWhenReady, int playbackState) {
        // States other than 3 and 4 leave the thumbnail as it is.
        switch (playbackState) {
            // ended: hide the thumbnail and keep playing
            case 4:
                // Hidden on end as well, so the thumbnail is gone even if state 3 was never
                // reported.
                activity.thumbView.setVisibility(View.GONE);
                activity.player.b.e(true);
                break;
            // ready
            case 3:
                activity.thumbView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void d(boolean isLoading) {

    }

    @Override
    public void q(int repeatMode) {

    }

    @Override
    public void z(boolean shuffleModeEnabled) {

    }

    @Override
    public void s(h_2 error) {

    }

    @Override
    public void u() {

    }

    @Override
    public void m(e0 timeline, Object manifest, int reason) {

    }

    @Override
    public void w(s trackGroups, g_2 trackSelections) {

    }

    @Override
    public void A(w playbackParameters) {

    }

    @Override
    public void k(int reason) {

    }
}
