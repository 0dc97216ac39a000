package app.imagemaker.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.ui.image_maker.ImageMakerNewActivity;

public class PickImageClickListener implements View.OnClickListener {
    public final ImageMakerNewActivity activity;

    public PickImageClickListener(ImageMakerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.highlightSelection(activity.pickImageButton, activity.selectImageLabel);
        ImageMakerNewActivity imageMakerNewActivity = activity;
        try {
            // 9162 is the request code that the activity's result handling has to check for.
            imageMakerNewActivity.startActivityForResult(new Intent("android.intent.action.GET_CONTENT").setType("image/*"), 9162);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(imageMakerNewActivity, R.string.crop__pick_error, 0).show();
        }
    }
}
