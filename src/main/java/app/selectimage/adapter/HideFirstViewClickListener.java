/*
 * Click handler that hides the activity's addTextView. The body is the same as the second and
 * third hide listeners.
 */
package app.selectimage.adapter;

import android.view.View;

import com.renvodor.mvmaster.ui.select_image.SelectImageActivity;

public class HideFirstViewClickListener implements View.OnClickListener{
    public final SelectImageActivity activity;

    public HideFirstViewClickListener(SelectImageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.addTextView.setVisibility(View.GONE);
    }
}
