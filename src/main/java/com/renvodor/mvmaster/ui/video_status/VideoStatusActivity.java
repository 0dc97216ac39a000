/*
 * Builds the video status screen: a horizontal strip of categories from
 * MyHelper.readyVideoCategories sits above a two-column grid of every video in
 * MyHelper.readyVideos. When both ad preference flags are on, null entries are mixed into the grid
 * list as ad slots; otherwise the videos are copied unchanged. The activity acts as the category
 * adapter's host. On each resume it refills MyHelper.readyVideosAll with the full video list,
 * which VideoStatusCategoryActivity narrows to one category.
 */
package com.renvodor.mvmaster.ui.video_status;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ads.InterstitialAdManager;
import app.nativeads.NativeAdActivity;
import app.status.adapter.CategoryAdapter;
import app.status.adapter.StatusCloseListener;
import app.status.adapter.VideoStatusAdapter;

import com.renvodor.mvmaster.AppUtils;
import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.network.ready_video.ReadyVideoModel;

import java.util.ArrayList;
import java.util.List;

public class VideoStatusActivity extends NativeAdActivity implements CategoryAdapter.CategoryHost {

    /**
     * Static, so its contents outlive the activity. The grid adapter is handed this same list
     * object after it has been filled.
     */
    public static List<ReadyVideoModel.VideosItem> videoList = new ArrayList<>();

    public VideoStatusAdapter effectAdapter;
    public CategoryAdapter categoryAdapter;
    public RecyclerView effectRecycler, categoryRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_status);

        AppUtils.loadBanner(this, (LinearLayout) findViewById(R.id.adViewContainer));
        categoryRecycler = findViewById(R.id.rv_category);
        categoryRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        categoryAdapter = new CategoryAdapter();
        categoryAdapter.categories = MyHelper.readyVideoCategories;
        categoryAdapter.host = this;
        categoryRecycler.setAdapter(categoryAdapter);

        effectRecycler = findViewById(R.id.rv_effect);
        effectRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // Emptied first because the static list still holds entries from an earlier onCreate,
        // which would otherwise be shown twice.
        videoList.clear();
        // A null video list from the server shows no videos, as the adapters show for a null list.
        if (MyHelper.readyVideos == null) MyHelper.readyVideos = new ArrayList<>();

        // An ad slot (null) goes in front of each video whose index i satisfies i % adInterval ==
        // adPosition. With an interval of 5 and a position of 2, nulls land before videos 2, 7 and
        // 12, and the list grows by one for each match.
        if (MyHelper.getBooleanPref(MyHelper.fullAdStatusKey) && MyHelper.getBooleanPref(MyHelper.listAdStatusKey)) {
            for (int i = 0; i < MyHelper.readyVideos.size(); i++) {
                if (
                        i % MyHelper.adInterval == MyHelper.adPosition
                ) {
                    videoList.add(null);
                }
                videoList.add(MyHelper.readyVideos.get(i));
            }
        } else {
            videoList.addAll(MyHelper.readyVideos);
        }

        // Passes 0 as the last argument, where the category screen passes 1.
        effectAdapter = new VideoStatusAdapter(
                this,
                videoList,
                0
        );
        // notify the adapter's observers about the whole item range
        int itemCount = effectAdapter.getItemCount();
        effectAdapter.notifyItemRangeChanged(0, itemCount);
        effectRecycler.setAdapter(effectAdapter);

        View backButton = findViewById(R.id.ib_icon_back);
        backButton.setOnClickListener(new StatusCloseListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the full list on every return to this screen, since VideoStatusCategoryActivity
        // replaces readyVideosAll with only one category's videos.
        MyHelper.readyVideosAll.clear();
        MyHelper.readyVideosAll.addAll(MyHelper.readyVideos);
        InterstitialAdManager.showAdOnCount(this);
    }
}
