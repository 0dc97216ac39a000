package app.imagemaker.ui;

import android.view.View;

import com.renvodor.mvmaster.ui.image_maker.ImageMakerNewActivity;

import i.a.g_2;

public class OpenColorDialogClickListener implements View.OnClickListener {
    public final ImageMakerNewActivity activity;

    public OpenColorDialogClickListener(ImageMakerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.highlightSelection(activity.fontColorButton, activity.colorPickerLabel);
        // Starts from the activity's selected color. The anonymous callback adds no members of its
        // own.
        new g_2(activity, activity.selectedColor, new g_2.a_2() {
        }).a.show();
    }
}
