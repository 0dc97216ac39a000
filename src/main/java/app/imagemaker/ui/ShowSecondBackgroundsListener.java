/*
 * Highlights the texture control and switches the shared list to a BackgroundAdapter over the
 * texture drawables in mode 2, where tiles show bitmaps decoded down toward 80 pixels.
 */
package app.imagemaker.ui;

import android.view.View;

import com.renvodor.mvmaster.ui.image_maker.ImageMakerNewActivity;

public class ShowSecondBackgroundsListener implements View.OnClickListener {
    public final ImageMakerNewActivity activity;

    public ShowSecondBackgroundsListener(ImageMakerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.highlightSelection(activity.textureButton, activity.textureLabel);
        activity.backgroundsList.setAdapter(new BackgroundAdapter(activity.textureDrawableIds, activity, ImageMakerNewActivity.stickerView, activity.textSticker, 2));
    }
}
