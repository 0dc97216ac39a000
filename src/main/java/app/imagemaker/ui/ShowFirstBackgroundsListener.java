/*
 * Highlights the gradient control and switches the shared list to a BackgroundAdapter over the
 * gradient drawables in mode 1, where each tile shows its drawable directly as its background.
 */
package app.imagemaker.ui;

import android.view.View;

import com.renvodor.mvmaster.ui.image_maker.ImageMakerNewActivity;

public class ShowFirstBackgroundsListener implements View.OnClickListener {

    public final ImageMakerNewActivity activity;


    public ShowFirstBackgroundsListener(ImageMakerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.highlightSelection(activity.gradientButton, activity.gradientLabel);
        activity.backgroundsList.setAdapter(new BackgroundAdapter(activity.gradientDrawableIds, activity, ImageMakerNewActivity.stickerView, activity.textSticker, 1));
    }
}
