/*
 * Click handler that asks the home activity to open the search screen through its openActivity
 * method, passing only the target class.
 */
package app.ui.lists;

import android.view.View;

import com.renvodor.mvmaster.ui.home.NewVideoListActivity;
import com.renvodor.mvmaster.ui.search.SearchActivity;

public class OpenSearchListener implements View.OnClickListener {

    public final NewVideoListActivity activity;

    public OpenSearchListener(NewVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(SearchActivity.class);
    }
}
