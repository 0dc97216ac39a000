/*
 * Opens the category screen for a tapped row. It reads the category name at the saved position
 * from the adapter and casts the adapter's host to VideoStatusActivity. It then builds an intent
 * for VideoStatusCategoryActivity that carries the name as the category_name extra, and starts it
 * through the interstitial ad helper.
 */
package app.status.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ads.InterstitialAdManager;

import com.renvodor.mvmaster.ui.video_status.VideoStatusActivity;
import com.renvodor.mvmaster.ui.video_status.VideoStatusCategoryActivity;

public class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        CategoryAdapter.CategoryHost host = adapter.host;
        // StringBuilder.append turns a null name into the text "null", so the extra is never null.
        String categoryName = new StringBuilder("").append(adapter.categories.get(position).getCategoryName()).toString();
        // A host that is not a VideoStatusActivity throws ClassCastException here.
        Activity activity = (VideoStatusActivity) host;
        Intent intent = new Intent(activity.getApplicationContext(), VideoStatusCategoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("category_name", "" + categoryName);
        InterstitialAdManager.startWithAdOrFallback(intent, activity);
    }
}
