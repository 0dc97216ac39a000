/*
 * Click handler that passes each click, with the clicked view, to onCancelGoBackDialog on the
 * VideoCreatingActivity given at construction.
 */
package app.gallery.selection;

import android.view.View;

import com.renvodor.mvmaster.ui.video_create.VideoCreatingActivity;

public class BackDialogPositiveListener implements View.OnClickListener {
    public final VideoCreatingActivity activity;

    public BackDialogPositiveListener(VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCancelGoBackDialog(v);
    }
}
