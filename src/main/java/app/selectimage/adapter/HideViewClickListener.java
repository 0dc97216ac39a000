/*
 * Close-button handler that ShowPanelClickListener attaches to the watermark panel. It only hides
 * watermarkView.
 */
package app.selectimage.adapter;

import android.view.View;

import com.renvodor.mvmaster.ui.select_image.SelectImageActivity;

public class HideViewClickListener implements View.OnClickListener{

    public final SelectImageActivity activity;

    public HideViewClickListener(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closes the watermark panel without starting video creation, unlike
        // CreateWithWatermarkListener.
        this.activity.watermarkView.setVisibility(View.GONE);
    }
}
