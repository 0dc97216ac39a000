package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sticker library's StickerView, which no registry serves: a view that holds text
 * stickers, draws them over its background, selects the touched one, drags it, runs the icon at a
 * corner of the selected one (delete, flip, zoom and rotate), and reports each operation to the
 * listener. While locked it draws no border or icons and leaves touches to View (so a click
 * listener fires).
 */
public class StickerView extends FrameLayout {

    /** The operation listener. */
    public interface OnStickerOperationListener {
        /**
         * The real listener also has onStickerTouchedDown and onStickerDoubleTapped, which this
         * stub neither declares nor calls.
         */
        void onStickerAdded(TextSticker sticker);

        void onStickerClicked(TextSticker sticker);

        void onStickerDeleted(TextSticker sticker);

        void onStickerDragFinished(TextSticker sticker);

        void onStickerZoomFinished(TextSticker sticker);

        void onStickerFlipped(TextSticker sticker);
    }

    private final List<TextSticker> stickers = new ArrayList<>();
    /**
     * Starts empty in this stub, while the real view sets up default delete, zoom and flip icons
     * in its constructor.
     */
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private final int touchSlop;
    private boolean locked;
    private boolean constrained;
    private OnStickerOperationListener listener;
    private TextSticker current;
    private BitmapStickerIcon currentIcon;
    private final Matrix downMatrix = new Matrix();
    private float downX, downY, downDistance, downAngle;
    private boolean moved;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        iconRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(iconRadius / 6);
        borderPaint.setColor(Color.WHITE);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public TextSticker getCurrentSticker() {
        return current;
    }

    /** Adds the sticker in the middle of the view and selects it. */
    public void addSticker(TextSticker sticker) {
        stickers.add(sticker);
        if (getWidth() > 0) {
            place(sticker);
        }
        current = sticker;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
    }

    /** Delete icon: removes the selected sticker. */
    public void removeCurrentSticker() {
        if (current == null) return;
        TextSticker removed = current;
        stickers.remove(removed);
        current = null;
        if (listener != null) {
            listener.onStickerDeleted(removed);
        }
        invalidate();
    }

    /** Flip icon: mirrors the selected sticker about its vertical middle line. */
    public void flipCurrentSticker() {
        // Takes no direction and always flips horizontally in this stub, while the real method
        // takes a direction flag and can also flip vertically.
        if (current == null) return;
        current.matrix.preScale(-1, 1, current.getWidth() / 2f, current.getHeight() / 2f);
        if (listener != null) {
            listener.onStickerFlipped(current);
        }
        invalidate();
    }

    /** Zoom icon: scales and turns the selected sticker about its centre as the finger moves. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (current == null || downDistance == 0) return;
        float[] center = center(downMatrix, current);
        float scale = distance(center, event.getX(), event.getY()) / downDistance;
        float angle = angle(center, event.getX(), event.getY()) - downAngle;
        current.matrix.set(downMatrix);
        current.matrix.postScale(scale, scale, center[0], center[1]);
        current.matrix.postRotate(angle, center[0], center[1]);
        invalidate();
    }

    public void zoomFinished() {
        if (current != null && listener != null) {
            listener.onStickerZoomFinished(current);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw == 0 && oldh == 0) {
            for (TextSticker sticker : stickers) {
                place(sticker);
            }
        }
    }

    private void place(TextSticker sticker) {
        float scale = Math.min(getWidth() / (float) sticker.getWidth(), getHeight() / (float) sticker.getHeight()) * 0.9f;
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (TextSticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || current == null) return;
        float[] corners = corners(current);
        canvas.drawLine(corners[0], corners[1], corners[2], corners[3], borderPaint);
        canvas.drawLine(corners[2], corners[3], corners[6], corners[7], borderPaint);
        canvas.drawLine(corners[6], corners[7], corners[4], corners[5], borderPaint);
        canvas.drawLine(corners[4], corners[5], corners[0], corners[1], borderPaint);
        for (BitmapStickerIcon icon : icons) {
            icon.draw(canvas, corners[icon.gravity * 2], corners[icon.gravity * 2 + 1], iconRadius);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                currentIcon = current == null ? null : touchedIcon(downX, downY);
                if (currentIcon == null) {
                    current = touchedSticker(downX, downY);
                }
                if (current != null) {
                    downMatrix.set(current.matrix);
                    float[] center = center(downMatrix, current);
                    downDistance = distance(center, downX, downY);
                    downAngle = angle(center, downX, downY);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (current == null) break;
                if (currentIcon != null) {
                    if (currentIcon.iconEvent != null) currentIcon.iconEvent.onActionMove(this, event);
                    break;
                }
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                moved |= Math.hypot(dx, dy) > touchSlop;
                current.matrix.set(downMatrix);
                current.matrix.postTranslate(dx, dy);
                if (constrained) {
                    float[] center = center(current.matrix, current);
                    current.matrix.postTranslate(clamp(center[0], getWidth()) - center[0], clamp(center[1], getHeight()) - center[1]);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    if (currentIcon.iconEvent != null) currentIcon.iconEvent.onActionUp(this, event);
                } else if (current != null && listener != null) {
                    if (moved) {
                        listener.onStickerDragFinished(current);
                    } else {
                        listener.onStickerClicked(current);
                    }
                }
                currentIcon = null;
                invalidate();
                break;
            // Second-finger events land here and are ignored, so this stub has no two-finger zoom,
            // which the real view has.
            default:
                break;
        }
        // Consumes every touch in this stub, even on empty space, while the real view returns
        // false on a down that hits no sticker or icon.
        return true;
    }

    private BitmapStickerIcon touchedIcon(float x, float y) {
        float[] corners = corners(current);
        for (BitmapStickerIcon icon : icons) {
            if (Math.hypot(x - corners[icon.gravity * 2], y - corners[icon.gravity * 2 + 1]) <= iconRadius * 1.5f) {
                return icon;
            }
        }
        return null;
    }

    /** The topmost sticker under the point, or null. */
    private TextSticker touchedSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    /** Left-top, right-top, left-bottom and right-bottom corners on the view, in icon gravity order. */
    private static float[] corners(TextSticker sticker) {
        float[] points = {0, 0, sticker.getWidth(), 0, 0, sticker.getHeight(), sticker.getWidth(), sticker.getHeight()};
        sticker.matrix.mapPoints(points);
        return points;
    }

    private static float[] center(Matrix matrix, TextSticker sticker) {
        float[] point = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    private static float distance(float[] center, float x, float y) {
        return (float) Math.hypot(x - center[0], y - center[1]);
    }

    private static float angle(float[] center, float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - center[1], x - center[0]));
    }

    private static float clamp(float value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
