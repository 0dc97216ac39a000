/*
 * Carries out a confirmed delete of one downloaded video: it removes the file from storage, drops
 * its path from the activity's list, refreshes the list and tells the user when no videos remain.
 */
package app.ui.downloads;

import android.content.DialogInterface;
import android.widget.Toast;

import com.renvodor.mvmaster.ui.download_video.DownloadedVideoActivity;

import java.io.File;

public class DeleteVideoListener implements DialogInterface.OnClickListener {

    public final DownloadedVideoActivity activity;
    public final int position;

    public DeleteVideoListener(DownloadedVideoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // position is the index captured when the row was bound, so it has to still match the list
        // when the user confirms.
        File file = new File(activity.videoPaths.get(position));
        if (file.exists()) {
            file.delete();
        }
        // The path is removed even when no file existed, so entries for missing files drop out of
        // the list too.
        activity.videoPaths.remove(position);
        activity.adapter.notifyDataSetChanged();
        if (activity.videoPaths.size() == 0) {
            Toast.makeText(activity, "No Video Found..", Toast.LENGTH_SHORT).show();
        }
    }
}
