package c.m.a.a;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

/** Stand-in for the sticker library's delete icon event: a tap removes the selected sticker. */
public class b_2 implements a_2.Event {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
