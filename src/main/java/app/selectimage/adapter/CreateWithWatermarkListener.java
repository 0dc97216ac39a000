/*
 * Click handler for the watermark panel's create button; it acts only on the SelectImageActivity
 * it was built with.
 */
package app.selectimage.adapter;

import android.view.View;

import com.renvodor.mvmaster.ui.select_image.SelectImageActivity;

public class CreateWithWatermarkListener implements View.OnClickListener {

    /**
     * Held for as long as the listener stays attached to its view.
     */
    public final SelectImageActivity activity;

    public CreateWithWatermarkListener(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.watermarkView.setVisibility(View.GONE);
        // Closes the watermark panel and opens video creation with true. The ad callbacks pass
        // false.
        this.activity.openVideoCreation(true);
    }
}
