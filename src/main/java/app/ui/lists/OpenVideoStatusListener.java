/*
 * Click handler that asks the home activity to open the video status screen through its
 * openActivity method, passing only the target class.
 */
package app.ui.lists;

import android.view.View;

import com.renvodor.mvmaster.ui.home.NewVideoListActivity;
import com.renvodor.mvmaster.ui.video_status.VideoStatusActivity;

public class OpenVideoStatusListener implements View.OnClickListener {

    public final NewVideoListActivity activity;

    public OpenVideoStatusListener(NewVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(VideoStatusActivity.class);
    }
}
