package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Stand-in for the sticker library's zoom icon event: dragging it scales and turns the selected sticker. */
public class ZoomIconEvent implements BitmapStickerIcon.Event {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
        view.zoomFinished();
    }
}
