package app.imagemaker.ui;

import com.renvodor.mvmaster.ui.image_maker.ImageMakerNewActivity;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Holds no state, and the activity passed in is not kept.
 */
public class StickerEventListener implements StickerView.b_2  {
    public StickerEventListener(ImageMakerNewActivity activity){

    }
}
