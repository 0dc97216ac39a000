/*
 * Highlights the color button and fills the sticker view's background with a fully opaque random
 * color.
 */
package app.imagemaker.ui;

import android.graphics.Color;
import android.view.View;

import com.renvodor.mvmaster.ui.image_maker.ImageMakerNewActivity;

import java.util.Random;

public class RandomColorClickListener implements View.OnClickListener {
    public final ImageMakerNewActivity activity;

    public RandomColorClickListener(ImageMakerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.highlightSelection(activity.randomColorButton, activity.selectColorLabel);
        Random random = new Random();
        // Each color channel is drawn from 0 to 255 inclusive, because nextInt(256) excludes 256.
        // Alpha is fixed at 255.
        ImageMakerNewActivity.stickerView.setBackgroundColor(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
    }
}
