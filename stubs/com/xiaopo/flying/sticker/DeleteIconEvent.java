package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Stand-in for the sticker library's delete icon event: a tap removes the selected sticker. */
public class DeleteIconEvent implements BitmapStickerIcon.Event {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
