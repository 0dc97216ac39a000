/*
 * Click handler that finishes the select-image activity, closing the screen.
 */
package app.selectimage.adapter;

import android.view.View;

import com.renvodor.mvmaster.ui.select_image.SelectImageActivity;

public class FinishClickListener implements View.OnClickListener {

    public final SelectImageActivity activity;


    public FinishClickListener(SelectImageActivity activity) {
    this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
