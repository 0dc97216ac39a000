package app.selectimage.adapter;

import android.view.View;
import android.widget.Toast;

import com.renvodor.mvmaster.ui.select_image.SelectImageActivity;

public class AdClickListener implements View.OnClickListener {

    public final SelectImageActivity activity;

    public AdClickListener(SelectImageActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View view) {
        c.i.a.b.a.f0.a_2 loadedItem = this.activity.loadedItem;
        if (loadedItem != null) {
            loadedItem.c(this.activity, new c.i.a.b.a.p() {
            });
            return;
        }
        // With pendingIndex at 0, the a() callbacks in AdLoadCallback and AdDismissCallback skip
        // openVideoCreation.
        this.activity.pendingIndex = 0;

        // Reached only when no item has been loaded or the last one was cleared.
        Toast.makeText(this.activity.getApplicationContext(), "Ad not found", 0).show();
    }
}
