/*
 * Unlocks the shared sticker view, undoing the lock that the save and share listeners set before
 * capturing.
 */
package app.imagemaker.ui;

import android.view.View;

import com.renvodor.mvmaster.ui.image_maker.ImageMakerNewActivity;

public class UnlockEditingClickListener implements View.OnClickListener {

    public UnlockEditingClickListener(ImageMakerNewActivity activity){

    }


    @Override
    public void onClick(View view) {
        ImageMakerNewActivity.stickerView.setLocked(false);
    }

}
