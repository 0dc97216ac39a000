/*
 * Moves a ProgressBar's progress in a straight line from one value to another over the animation's
 * duration.
 */
package app.ui.progress;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressAnimation extends Animation {
    public ProgressBar progressBar;
    public float from;
    public float to;

    public ProgressAnimation(ProgressBar progressBar, float from, float to) {
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // With from 20 and to 80, an interpolatedTime of 0.5 gives 50; the int cast then truncates
        // any fraction.
        float value = from + (to - from) * interpolatedTime;
        progressBar.setProgress((int) value);
    }
}
