/*
 * Click listener that closes the given FavoritesActivity by calling finish, whichever view was
 * tapped.
 */
package app.home.fragments;

import android.view.View;

import com.renvodor.mvmaster.fragment.FavoritesActivity;

public class FavoritesCloseClickListener implements View.OnClickListener {
    public final FavoritesActivity activity;

    public FavoritesCloseClickListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
