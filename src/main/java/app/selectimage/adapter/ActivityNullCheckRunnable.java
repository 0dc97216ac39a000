/*
 * Runnable whose run only checks that the select-image activity is non-null, throwing
 * NullPointerException if it is.
 */
package app.selectimage.adapter;

import com.renvodor.mvmaster.ui.select_image.SelectImageActivity;

import java.util.Objects;

public class ActivityNullCheckRunnable implements Runnable {

    public final SelectImageActivity activity;

    @Override
    public void run() {
        Objects.requireNonNull(this.activity);

    }



    public ActivityNullCheckRunnable(SelectImageActivity activity) {
        this.activity = activity;
    }
}
