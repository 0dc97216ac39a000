/*
 * Delete-button handler for one downloaded-video row. It first asks the user to confirm. YES
 * passes the row's position on to DeleteVideoListener, and NO just cancels the dialog.
 */
package app.ui.downloads;

import android.app.AlertDialog;
import android.view.View;

import com.renvodor.mvmaster.ui.download_video.DownloadedVideoActivity;

public class DeleteConfirmListener implements View.OnClickListener {

    public final DownloadedVideoAdapter adapter;
    public final int position;

    public DeleteConfirmListener(DownloadedVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener must be the downloaded-video activity or this cast throws
        // ClassCastException; the activity also serves as the dialog's context.
        DownloadedVideoActivity activity = (DownloadedVideoActivity) adapter.listener;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Are you sure you want delete this?");
        builder.setPositiveButton("YES", new DeleteVideoListener(activity, position));
        builder.setNegativeButton("NO", new CancelDialogListener(activity));
        builder.show();
    }
}
