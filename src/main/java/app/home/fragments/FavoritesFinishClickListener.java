/*
 * Click listener that ends the given FavoritesActivity by calling finish when its view is clicked.
 */
package app.home.fragments;

import android.view.View;

import com.renvodor.mvmaster.fragment.FavoritesActivity;

public class FavoritesFinishClickListener implements View.OnClickListener {
    public final FavoritesActivity activity;

    public FavoritesFinishClickListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
