/*
 * Stand-in (stubs/) for the CrystalRangeSeekbar widget, which no registry serves. Own code written
 * from this project's callers, with only the members they use, under their names: a horizontal bar
 * over [f, g] with a lower and an upper thumb kept n apart when n > 0; b() applies the values.
 * Selected values are whole numbers.
 */
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import c.f.a.a.a_2;
import c.f.a.a.b_2;

public class CrystalRangeSeekbar extends View {
    /** Lowest value of the bar. */
    public float f;
    /** Highest value of the bar. */
    public float g;
    /** Start value of the lower thumb. */
    public float h;
    /** Start value of the upper thumb (ignored while the gap is fixed). */
    public float i;
    /** Fixed gap between the thumbs; 0 lets them move apart. */
    public float n;

    private float selectedMin;
    private float selectedMax;
    private boolean draggingUpper;
    private a_2 changeListener;
    private b_2 finalValueListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Applies f, g, h, i and n: the gap is cut to the bar's length and the thumbs are placed. */
    public void b() {
        g = Math.max(g, f);
        n = Math.max(0, Math.min(n, g - f));
        select(h, i);
    }

    public Number getSelectedMinValue() {
        return Math.round(selectedMin);
    }

    public void setOnRangeSeekbarChangeListener(a_2 listener) {
        changeListener = listener;
    }

    public void setOnRangeSeekbarFinalValueListener(b_2 listener) {
        finalValueListener = listener;
    }

    private void select(float min, float max) {
        if (n > 0) {
            selectedMin = Math.max(f, Math.min(min, g - n));
            selectedMax = selectedMin + n;
        } else {
            selectedMin = Math.max(f, Math.min(min, g));
            selectedMax = Math.max(selectedMin, Math.min(max, g));
        }
        invalidate();
        if (changeListener != null) {
            changeListener.a(Math.round(selectedMin), Math.round(selectedMax));
        }
    }

    private float radius() {
        return getHeight() / 4f;
    }

    private float xOf(float value) {
        float span = g > f ? (value - f) / (g - f) : 0;
        return radius() + span * (getWidth() - 2 * radius());
    }

    private float valueAt(float x) {
        float width = Math.max(1, getWidth() - 2 * radius());
        return f + (x - radius()) / width * (g - f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // With a fixed gap the lower thumb carries the whole range.
                draggingUpper = n == 0 && Math.abs(value - selectedMax) < Math.abs(value - selectedMin);
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggingUpper) {
                    select(selectedMin, value);
                } else {
                    select(value, n > 0 ? value + n : selectedMax);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (finalValueListener != null) {
                    finalValueListener.a(Math.round(selectedMin), Math.round(selectedMax));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius() / 2);
        paint.setColor(0xFFBDBDBD);
        canvas.drawLine(radius(), y, getWidth() - radius(), y, paint);
        paint.setColor(0xFFFA925D);
        canvas.drawLine(xOf(selectedMin), y, xOf(selectedMax), y, paint);
        canvas.drawCircle(xOf(selectedMin), y, radius(), paint);
        paint.setColor(0xFF3F51B5);
        canvas.drawCircle(xOf(selectedMax), y, radius(), paint);
    }
}
