package app.imagemaker.ui;

import c.m.a.a.f_2;

import com.renvodor.mvmaster.ui.image_maker.ImageMakerNewActivity;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Holds no state, and the activity passed in is not kept.
 */
public class StickerEventListener implements StickerView.b_2  {
    public StickerEventListener(ImageMakerNewActivity activity){

    }

    @Override
    public void onStickerAdded(f_2 sticker) {
    }

    @Override
    public void onStickerClicked(f_2 sticker) {
    }

    @Override
    public void onStickerDeleted(f_2 sticker) {
    }

    @Override
    public void onStickerDragFinished(f_2 sticker) {
    }

    @Override
    public void onStickerZoomFinished(f_2 sticker) {
    }

    @Override
    public void onStickerFlipped(f_2 sticker) {
    }
}
