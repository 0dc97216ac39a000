/*
 * Starts the zip download on click only when MyHelper reports no active VPN and the activity
 * reports a network connection. With a VPN active it shows a Network Not Connected toast. With no
 * connection it does nothing.
 */
package app.video.preview;

import android.view.View;
import android.widget.Toast;

import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.ui.video_preview.VideoPreviewActivity;

public class NetworkCheckClickListener implements View.OnClickListener {
    public final VideoPreviewActivity activity;

    public NetworkCheckClickListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!MyHelper.isVpnActive()) {
            if (activity.isNetworkConnected())
                activity.downloadZip();
        } else {
            Toast.makeText(activity.getApplicationContext(), "Network Not Connected", Toast.LENGTH_SHORT).show();
        }
    }
}
