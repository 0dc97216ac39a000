/*
 * Builds a horizontal progress bar whose look is set once, in the constructor: it reads a
 * background colour and a rounded flag from the XML attributes, loads one of two layer-list
 * drawables to match the flag, and recolours that drawable's background and progress layers. The
 * progress colour is fixed in code and is not read from the attributes.
 */
package com.renvodor.mvmaster.ui.matireal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.callbacks.ResourceIds;

import com.renvodor.mvmaster.R;

public class RoundedHorizontalProgressBar extends ProgressBar {
    /**
     * These fields are public but only the constructor reads them, so setting them afterwards does
     * not change what is drawn.
     */
    public int backgroundColor = Color.GRAY;
    public int progressColor = Color.GRAY;
    public boolean rounded = true;

    public RoundedHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 of the attribute set gives the background colour and index 1 the rounded flag,
        // with gray and true as defaults; recycle has to come after both reads.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, ResourceIds.resourceIds);
        backgroundColor = styledAttributes.getColor(0, Color.GRAY);
        progressColor = Color.parseColor("#FA925D");
        rounded = styledAttributes.getBoolean(1, true);
        styledAttributes.recycle();

        LayerDrawable layerDrawable = rounded ? (LayerDrawable) getResources().getDrawable(R.drawable.rounded_progress_bar_horizontal, null)
                : (LayerDrawable) getResources().getDrawable(R.drawable.progress_bar_horizontal, null);
        setProgressDrawable(layerDrawable);

        LayerDrawable progressDrawable = (LayerDrawable) getProgressDrawable();

        // Both layouts need a GradientDrawable as their background layer, or this cast throws.
        GradientDrawable background = (GradientDrawable) progressDrawable.findDrawableByLayerId(android.R.id.background);
        background.setColor(backgroundColor);

        // The rounded layout wraps its progress shape in a ScaleDrawable, the plain one uses a ClipDrawable.
        if (rounded) {
            ScaleDrawable scaleDrawable = (ScaleDrawable) progressDrawable.findDrawableByLayerId(android.R.id.progress);
            GradientDrawable progress = (GradientDrawable) scaleDrawable.getDrawable();
            progress.setColor(progressColor);
        } else {
            ClipDrawable clipDrawable = (ClipDrawable) progressDrawable.findDrawableByLayerId(android.R.id.progress);
            // MULTIPLY scales each colour channel of the clip shape by the progress colour, so a
            // white shape shows exactly that colour and a darker shape shows a darker shade.
            clipDrawable.setColorFilter(progressColor, PorterDuff.Mode.MULTIPLY);
        }

        setProgressDrawable(progressDrawable);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
