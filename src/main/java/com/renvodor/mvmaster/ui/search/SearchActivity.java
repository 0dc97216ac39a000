package com.renvodor.mvmaster.ui.search;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import b.m.d_2;

import com.airbnb.lottie.LottieAnimationView;
import com.renvodor.mvmaster.R;
import app.ads.InterstitialAdManager;
import com.renvodor.mvmaster.databinding.ActivitySearchBinding;
import com.renvodor.mvmaster.utils.BaseActivity;

import java.util.ArrayList;

/**
 * Search screen. Results appear in a grid fed by SearchAdapter, which reports back through
 * Callback.
 */
public class SearchActivity extends BaseActivity implements SearchAdapter.Callback {
    /**
     * This field is static, so it holds the loader of the most recently created instance.
     */
    public static LottieAnimationView loadingView;
    public SearchAdapter adapter;
    public ActivitySearchBinding binding;

    @Override
    public void onBackPressed()
    {
        i.a();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        b.m.b_2 bindingMapper = d_2.a;
        setContentView(R.layout.activity_search);
        // Bind the views that setContentView placed into the content frame
        ViewGroup contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        int childCount = contentView.getChildCount();
        int count = childCount + 0;
        ViewDataBinding dataBinding;
        // A single root is bound directly. With any other child count, all children are passed as
        // an array.
        if (count == 1) {
            View childAt = contentView.getChildAt(childCount - 1);
            dataBinding = d_2.a.b(null, childAt, R.layout.activity_search);
        } else {
            View[] views = new View[count];
            for (int index = 0; index < count; index++) {
                views[index] = contentView.getChildAt(index + 0);
            }
            dataBinding = d_2.a.c(null, views, R.layout.activity_search);
        }
        binding = (ActivitySearchBinding) dataBinding;
        setTransparentStatusBar(this);
        loadingView = findViewById(R.id.loader);
        adapter = new SearchAdapter(this);
        adapter.callback = this;
        // Two spans, and orientation 1 is vertical.
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        binding.recyclerView.setAdapter(adapter);
        binding.searchView.setActivated(true);
        binding.searchView.setQueryHint("Search effect");
        binding.searchView.c();
        // The field is expanded and then loses focus, so it opens without holding focus.
        binding.searchView.setIconified(false);
        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextListener(new SearchQueryListener(this));
        findViewById(R.id.ib_icon_back).setOnClickListener(new SearchBackClickListener(this));
    }

    public SearchActivity()
    {
        new ArrayList<>();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, including returns from other screens.
        InterstitialAdManager.showAdOnCount(this);
    }
}
