/*
 * Links the search box to the results adapter: every change of query text runs the adapter's
 * filter. Both callbacks return false, so the SearchView also does its own default handling.
 */
package app.search.adapter;

import androidx.appcompat.widget.SearchView;

import com.renvodor.mvmaster.ui.search.SearchActivity;

public class SearchHost implements SearchView.OnQueryTextListener {
    public final SearchActivity activity;

    public SearchHost(SearchActivity activity) {
        this.activity = activity;
    }

    // Each keystroke already filtered the results, so submitting adds nothing.
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filter.filter matches on a worker thread and publishes on the UI thread, so the rows
        // update shortly after the keystroke.
        activity.adapter.getFilter().filter(newText);
        return false;
    }
}
