/*
 * Implements the sticker view's operation callbacks with empty bodies, so adding, clicking,
 * deleting, dragging, zooming or flipping a sticker runs no extra code here. Each callback
 * receives the TextSticker involved.
 */
package app.imagemaker.ui;

import com.xiaopo.flying.sticker.TextSticker;

import com.renvodor.mvmaster.ui.image_maker.ImageMakerNewActivity;
import com.xiaopo.flying.sticker.StickerView;

public class StickerEventListener implements StickerView.OnStickerOperationListener  {
    public StickerEventListener(ImageMakerNewActivity activity){

    }

    @Override
    public void onStickerAdded(TextSticker sticker) {
    }

    @Override
    public void onStickerClicked(TextSticker sticker) {
    }

    @Override
    public void onStickerDeleted(TextSticker sticker) {
    }

    @Override
    public void onStickerDragFinished(TextSticker sticker) {
    }

    @Override
    public void onStickerZoomFinished(TextSticker sticker) {
    }

    @Override
    public void onStickerFlipped(TextSticker sticker) {
    }
}
