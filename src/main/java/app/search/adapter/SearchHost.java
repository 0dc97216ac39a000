package app.search.adapter;

import androidx.appcompat.widget.SearchView;

import com.renvodor.mvmaster.ui.search.SearchActivity;

/**
 * Holds the SearchActivity whose search view this listener serves.
 */
public class SearchHost implements SearchView.l {
    public final SearchActivity activity;

    public SearchHost(SearchActivity aActivity) {
        this.activity = aActivity;
    }
}
