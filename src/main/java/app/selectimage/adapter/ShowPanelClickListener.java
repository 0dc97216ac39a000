/*
 * Opens the watermark panel and binds its three buttons. Close hides the panel, add shows the
 * rewarded ad through AdClickListener, and cancel goes to CreateWithWatermarkListener. Binding on
 * every open replaces the previous listeners, since a view keeps only one.
 */
package app.selectimage.adapter;

import android.view.View;

import com.renvodor.mvmaster.ui.select_image.SelectImageActivity;

public class ShowPanelClickListener implements View.OnClickListener {

    public final SelectImageActivity activity;

    public ShowPanelClickListener(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.watermarkView.setVisibility(View.VISIBLE);
        this.activity.closeDialogImage.setOnClickListener(new HideViewClickListener(this.activity));
        this.activity.addButton.setOnClickListener(new AdClickListener(this.activity));
        this.activity.cancelButton.setOnClickListener(new CreateWithWatermarkListener( this.activity));
    }


}
