/*
 * Click listener that closes the category screen by finishing its activity, so the screen beneath
 * it in the back stack shows again.
 */
package app.status.adapter;

import android.view.View;

import com.renvodor.mvmaster.ui.video_status.VideoStatusCategoryActivity;

public class CategoryCloseListener implements View.OnClickListener {

    public final VideoStatusCategoryActivity activity;

    public CategoryCloseListener(VideoStatusCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
