package c.m.a.a;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

/**
 * Stand-in for the sticker library's bitmap icon, which no registry serves: a drawable shown at one
 * corner of the selected sticker (gravity 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom),
 * with the event k that a touch on it runs.
 */
public class a_2 {

    /** What a touch on the icon does to the StickerView. */
    public interface Event {
        void onActionMove(StickerView view, MotionEvent event);

        void onActionUp(StickerView view, MotionEvent event);
    }

    public final Drawable drawable;
    public final int gravity;
    public Event k;

    public a_2(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void draw(Canvas canvas, float x, float y, float radius) {
        drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
        drawable.draw(canvas);
    }
}
