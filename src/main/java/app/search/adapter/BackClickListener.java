/*
 * Click handler that sends a tap to the search screen's onBackPressed, so this view acts like the
 * back key.
 */
package app.search.adapter;

import android.view.View;

import com.renvodor.mvmaster.ui.search.SearchActivity;

public class BackClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public BackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
