/*
 * Forwards a view click to the fullscreen activity's back handling, so a tapped control acts like
 * the system back button.
 */
package app.video.download;

import android.view.View;

import com.renvodor.mvmaster.ui.swip_viewpager.VidFullScreenActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final VidFullScreenActivity activity;

    public BackPressClickListener(VidFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
