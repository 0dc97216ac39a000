/*
 * Closes the dialog currently stored on the activity. OpenTextDialogClickListener attaches it to
 * the add-text dialog's tvYes view.
 */
package app.imagemaker.ui;

import android.view.View;

import com.renvodor.mvmaster.ui.image_maker.ImageMakerNewActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    public final ImageMakerNewActivity activity;

    public DismissDialogClickListener(ImageMakerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.cancel();
    }
}
