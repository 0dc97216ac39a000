package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Stand-in for the sticker library's horizontal flip icon event: a tap mirrors the selected sticker. */
public class FlipHorizontallyEvent implements BitmapStickerIcon.Event {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}
