/*
 * Stand-in (stubs/) for the CrystalRangeSeekbar widget, which no registry serves. Own code written
 * from this project's callers, with only the members they use: a horizontal bar over
 * [absoluteMinValue, absoluteMaxValue] with a lower and an upper thumb kept fixGap apart when
 * fixGap > 0; apply() applies the values.
 * Selected values are whole numbers.
 */
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

/**
 * This stub takes its range, start values and gap through public fields, whereas the library's
 * widget sets them through setters such as setMinValue and setMinStartValue before apply().
 */
public class CrystalRangeSeekbar extends View {
    /** Lowest value of the bar. */
    public float absoluteMinValue;
    /** Highest value of the bar. */
    public float absoluteMaxValue;
    /** Start value of the lower thumb. */
    public float minStartValue;
    /** Start value of the upper thumb (ignored while the gap is fixed). */
    public float maxStartValue;
    /** Fixed gap between the thumbs; 0 lets them move apart. */
    public float fixGap;

    private float selectedMin;
    private float selectedMax;
    private boolean draggingUpper;
    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalValueListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The attributes only reach View, and this stub reads none of its own, unlike the library's
     * widget, which takes its range and colours from XML attributes.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Applies the bar's values: the gap is cut to the bar's length and the thumbs are placed. */
    public void apply() {
        absoluteMaxValue = Math.max(absoluteMaxValue, absoluteMinValue);
        fixGap = Math.max(0, Math.min(fixGap, absoluteMaxValue - absoluteMinValue));
        select(minStartValue, maxStartValue);
    }

    public Number getSelectedMinValue() {
        return Math.round(selectedMin);
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        changeListener = listener;
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }

    private void select(float min, float max) {
        if (fixGap > 0) {
            selectedMin = Math.max(absoluteMinValue, Math.min(min, absoluteMaxValue - fixGap));
            selectedMax = selectedMin + fixGap;
        } else {
            selectedMin = Math.max(absoluteMinValue, Math.min(min, absoluteMaxValue));
            selectedMax = Math.max(selectedMin, Math.min(max, absoluteMaxValue));
        }
        invalidate();
        if (changeListener != null) {
            changeListener.valueChanged(Math.round(selectedMin), Math.round(selectedMax));
        }
    }

    private float radius() {
        return getHeight() / 4f;
    }

    private float xOf(float value) {
        float span = absoluteMaxValue > absoluteMinValue
                ? (value - absoluteMinValue) / (absoluteMaxValue - absoluteMinValue) : 0;
        return radius() + span * (getWidth() - 2 * radius());
    }

    private float valueAt(float x) {
        float width = Math.max(1, getWidth() - 2 * radius());
        return absoluteMinValue + (x - radius()) / width * (absoluteMaxValue - absoluteMinValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // With a fixed gap the lower thumb carries the whole range.
                draggingUpper = fixGap == 0 && Math.abs(value - selectedMax) < Math.abs(value - selectedMin);
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggingUpper) {
                    select(selectedMin, value);
                } else {
                    select(value, fixGap > 0 ? value + fixGap : selectedMax);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (finalValueListener != null) {
                    finalValueListener.finalValue(Math.round(selectedMin), Math.round(selectedMax));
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
