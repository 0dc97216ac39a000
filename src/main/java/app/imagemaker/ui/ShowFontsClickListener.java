/*
 * Highlights the font-style control and switches the shared list to a FontAdapter over the
 * activity's static font paths, so the list that shows backgrounds now shows font samples.
 */
package app.imagemaker.ui;

import android.view.View;

import com.renvodor.mvmaster.ui.image_maker.ImageMakerNewActivity;

public class ShowFontsClickListener implements View.OnClickListener {
    public final ImageMakerNewActivity activity;

    public ShowFontsClickListener(ImageMakerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.highlightSelection(activity.fontStyleButton, activity.fontStyleLabel);
        activity.backgroundsList.setAdapter(new FontAdapter(ImageMakerNewActivity.fontPaths, activity, activity.textSticker, ImageMakerNewActivity.stickerView));
    }
}
