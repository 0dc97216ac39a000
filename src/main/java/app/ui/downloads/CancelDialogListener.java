/*
 * Dialog button handler that cancels the dialog whose button was pressed and does nothing else.
 */
package app.ui.downloads;

import android.content.DialogInterface;

import com.renvodor.mvmaster.ui.download_video.DownloadedVideoActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {

  public CancelDialogListener(DownloadedVideoActivity activity) {

  }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
