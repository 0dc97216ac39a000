package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * Stand-in for the sticker library's bitmap icon, which no registry serves: a drawable shown at one
 * corner of the selected sticker (gravity 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom),
 * with the event iconEvent that a touch on it runs.
 */
public class BitmapStickerIcon {

    /** What a touch on the icon does to the StickerView. */
    public interface Event {
        /**
         * There is no down callback in this stub, while the real icon event also has onActionDown,
         * which runs on touch down.
         */
        void onActionMove(StickerView view, MotionEvent event);

        void onActionUp(StickerView view, MotionEvent event);
    }

    public final Drawable drawable;
    public final int gravity;
    public Event iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void draw(Canvas canvas, float x, float y, float radius) {
        drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
        drawable.draw(canvas);
    }
}
