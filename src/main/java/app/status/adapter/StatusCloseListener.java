/*
 * Click listener that closes the video status screen by finishing its activity, so the previous
 * screen in the back stack shows again.
 */
package app.status.adapter;

import android.view.View;

import com.renvodor.mvmaster.ui.video_status.VideoStatusActivity;

public class StatusCloseListener implements View.OnClickListener {

    public final VideoStatusActivity activity;

    public StatusCloseListener(VideoStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
