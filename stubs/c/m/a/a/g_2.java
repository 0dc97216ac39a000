package c.m.a.a;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

/** Stand-in for the sticker library's zoom icon event: dragging it scales and turns the selected sticker. */
public class g_2 implements a_2.Event {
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
