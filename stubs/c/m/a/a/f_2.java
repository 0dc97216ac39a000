package c.m.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.renvodor.mvmaster.R;

/**
 * Stand-in for the sticker library's text sticker, which no registry serves, under the names the
 * code calls: i the background drawable, j its bounds, k the text area, m the paint (typeface,
 * colour and size), o the text, e the largest text size in pixels; i() and f() the width and
 * height, l() fits the text size to the text area, j(sp) converts sp to pixels. matrix places the
 * sticker on the StickerView.
 */
public class f_2 {
    public Drawable i;
    public final Rect j = new Rect();
    public final Rect k = new Rect();
    public final TextPaint m = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public String o;
    public float e;
    public final Matrix matrix = new Matrix();
    private final Context context;
    private final float minTextSize;

    public f_2(Context context) {
        this.context = context;
        i = ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);
        j.set(0, 0, i(), f());
        k.set(0, 0, i(), f());
        minTextSize = j(6);
        e = j(32);
        m.setTextSize(e);
    }

    public int i() {
        return i.getIntrinsicWidth();
    }

    public int f() {
        return i.getIntrinsicHeight();
    }

    public float j(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /** Takes the largest size, from e down, at which the wrapped text fits the text area. */
    public void l() {
        float size = e;
        m.setTextSize(size);
        while (size > minTextSize && layout().getHeight() > k.height()) {
            size = Math.max(minTextSize, size - 1);
            m.setTextSize(size);
        }
    }

    private StaticLayout layout() {
        return new StaticLayout(o, m, k.width(), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
    }

    /** Draws the background and the text, wrapped in the text area with the current paint, centred. */
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        i.setBounds(j);
        i.draw(canvas);
        StaticLayout layout = layout();
        canvas.translate(k.left, k.top + (k.height() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    /** Whether the view point lies on the sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= i() && point[1] >= 0 && point[1] <= f();
    }
}
