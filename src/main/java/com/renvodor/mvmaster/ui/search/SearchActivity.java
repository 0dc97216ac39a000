/*
 * Sets up the search screen. It inflates the layout, binds it to a SearchActivityBinding and
 * attaches a two-column staggered grid fed by a SearchEffectAdapter whose host is this activity.
 * Typed queries go to a SearchHost listener and taps on the back icon to a BackClickListener, each
 * built with this activity. Every resume asks InterstitialAdManager to show an ad by count.
 */
package com.renvodor.mvmaster.ui.search;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;


import com.airbnb.lottie.LottieAnimationView;
import com.renvodor.mvmaster.R;
import app.ads.InterstitialAdManager;
import app.databinding.SearchActivityBinding;
import app.nativeads.NativeAdActivity;
import app.search.adapter.BackClickListener;
import app.search.adapter.SearchEffectAdapter;
import app.search.adapter.SearchHost;

/**
 * Search screen. Results appear in a grid fed by SearchEffectAdapter, which reports back through
 * its Host.
 */
public class SearchActivity extends NativeAdActivity implements SearchEffectAdapter.Host {
    /**
     * Shown by the adapter's filter when nothing matches.
     */
    public LottieAnimationView loadingView;
    public SearchEffectAdapter adapter;
    public SearchActivityBinding binding;

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search);
        // Bind the views that setContentView placed into the content frame
        ViewGroup contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        int childCount = contentView.getChildCount();
        ViewDataBinding dataBinding;
        // A single root can go to DataBindingUtil.bind. With several roots, the generated mapper
        // builds the binding from an array holding every child.
        if (childCount == 1) {
            dataBinding = DataBindingUtil.bind(contentView.getChildAt(childCount - 1));
        } else {
            View[] views = new View[childCount];
            for (int index = 0; index < childCount; index++) {
                views[index] = contentView.getChildAt(index);
            }
            dataBinding = new com.renvodor.mvmaster.DataBinderMapperImpl().getDataBinder(null, views, R.layout.activity_search);
        }
        // The cast holds only if the binding made for R.layout.activity_search is a
        // SearchActivityBinding.
        binding = (SearchActivityBinding) dataBinding;
        setTransparentStatusBar(this);
        loadingView = findViewById(R.id.loader);
        adapter = new SearchEffectAdapter(this);
        // host is set right after construction, so the adapter can call back into this activity
        // from its first use.
        adapter.host = this;
        binding.effectList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.effectList.setAdapter(adapter);
        // The field is expanded and not iconified so it shows open at once, while clearFocus keeps
        // the keyboard from coming up on entry.
        binding.searchView.setActivated(true);
        binding.searchView.setQueryHint("Search effect");
        binding.searchView.onActionViewExpanded();
        binding.searchView.setIconified(false);
        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextListener(new SearchHost(this));
        findViewById(R.id.ib_icon_back).setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        InterstitialAdManager.showAdOnCount(this);
    }
}
