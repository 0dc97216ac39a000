package com.xiaopo.flying.sticker;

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
 * Stand-in for the sticker library's text sticker, which no registry serves: drawable is the
 * background, realBounds its bounds, textRect the text area, textPaint the paint (typeface, colour
 * and size), text the text, maxTextSizePixels the largest text size; getWidth() and getHeight() the
 * size, resizeText() fits the text size to the text area, convertSpToPx(sp) converts sp to pixels.
 * matrix places the sticker on the StickerView.
 */
public class TextSticker {
    /**
     * These fields are public in this stub, while the real sticker keeps them private behind
     * setters such as setText and setTextColor.
     */
    public Drawable drawable;
    public final Rect realBounds = new Rect();
    public final Rect textRect = new Rect();
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public String text;
    public float maxTextSizePixels;
    public final Matrix matrix = new Matrix();
    private final Context context;
    private final float minTextSize;

    public TextSticker(Context context) {
        this.context = context;
        drawable = ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);
        realBounds.set(0, 0, getWidth(), getHeight());
        textRect.set(0, 0, getWidth(), getHeight());
        minTextSize = convertSpToPx(6);
        maxTextSizePixels = convertSpToPx(32);
        textPaint.setTextSize(maxTextSizePixels);
    }

    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    public float convertSpToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /** Takes the largest size, from maxTextSizePixels down, at which the wrapped text fits the text area. */
    public void resizeText() {
        float size = maxTextSizePixels;
        textPaint.setTextSize(size);
        while (size > minTextSize && layout().getHeight() > textRect.height()) {
            size = Math.max(minTextSize, size - 1);
            textPaint.setTextSize(size);
        }
    }

    private StaticLayout layout() {
        return new StaticLayout(text, textPaint, textRect.width(), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
    }

    /** Draws the background and the text, wrapped in the text area with the current paint, centred. */
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(realBounds);
        drawable.draw(canvas);
        StaticLayout layout = layout();
        canvas.translate(textRect.left, textRect.top + (textRect.height() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    /** Whether the view point lies on the sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
