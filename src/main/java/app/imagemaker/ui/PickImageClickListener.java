/*
 * Highlights the pick-image control and asks the system for an app that returns content of any
 * image type. The result is delivered back to the activity.
 */
package app.imagemaker.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.renvodor.mvmaster.R;
import com.soundcloud.android.crop.Crop;
import com.renvodor.mvmaster.ui.image_maker.ImageMakerNewActivity;

public class PickImageClickListener implements View.OnClickListener {
    public final ImageMakerNewActivity activity;

    public PickImageClickListener(ImageMakerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.highlightSelection(activity.pickImageButton, activity.selectImageLabel);
        try {
            // Crop.REQUEST_PICK is the request code that the activity's result handling has to check for.
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Crop.REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the get-content intent, a short toast with the crop library's
            // pick-error string is shown instead.
            Toast.makeText(activity, R.string.crop__pick_error, Toast.LENGTH_SHORT).show();
        }
    }
}
