/*
 * Stand-in (stubs/) for the DotProgressBar view, which no registry serves. Own code: a row of three
 * dots, one of them lit in turn while the view is shown.
 */
package com.github.silvestrpredko.dotprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DotProgressBar extends View {
    /**
     * The dot count and the 300 ms step are fixed here, whereas the library's view takes its dot
     * count, colours and timing from XML attributes.
     */
    private static final int DOTS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lit;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            lit = (lit + 1) % DOTS;
            invalidate();
            if (isShown()) {
                postDelayed(this, 300);
            }
        }
    };

    public DotProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        removeCallbacks(step);
        if (isShown()) {
            postDelayed(step, 300);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getHeight() / 2f, getWidth() / (DOTS * 3f));
        for (int k = 0; k < DOTS; k++) {
            paint.setColor(k == lit ? 0xFFFA925D : 0xFFBDBDBD);
            canvas.drawCircle(getWidth() / 2f + (k - 1) * 3 * radius, getHeight() / 2f, radius, paint);
        }
    }
}
