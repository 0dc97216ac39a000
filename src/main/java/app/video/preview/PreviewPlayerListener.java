package app.video.preview;

import android.view.View;

import c.i.a.a.e0;
import c.i.a.a.h_2;
import c.i.a.a.l0.s;
import c.i.a.a.n0.g_2;
import c.i.a.a.w;
import c.i.a.a.y;

import com.renvodor.mvmaster.ui.video_preview.VideoPreviewActivity;

/**
 * Player listener for the preview screen. Only b reacts; every other callback is empty.
 */
public class PreviewPlayerListener implements y.b_2 {
    public final VideoPreviewActivity activity;

    public PreviewPlayerListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void m(e0 timeline, Object manifest, int reason) {

    }

    @Override
    public void w(s trackGroups, g_2 trackSelections) {

    }

    @Override
    public void d(boolean isLoading) {

    }

    @Override
    public void b(boolean playWhenReady, int playbackState) {
        // State 2 does nothing.
        switch (playbackState) {
            case 2:

                break;
            case 4:
                // States 3 and 4 both hide the thumbnail and loader.
                activity.thumbView.setVisibility(View.GONE);
                activity.loaderAnimation.setVisibility(View.GONE);
                // State 4 also calls e(true) on the player's b field.
                activity.player.b.e(true);
                break;
            case 3:
                activity.thumbView.setVisibility(View.GONE);
                activity.loaderAnimation.setVisibility(View.GONE);
                break;
            default:
                break;
        }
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
    public void k(int reason) {

    }

    @Override
    public void A(w playbackParameters) {

    }

    @Override
    public void u() {

    }
}
