/*
 * Shows the videos of one category, whose name comes from the intent extra category_name and is
 * also shown as the title. It first rebuilds the shared MyHelper.readyVideosAll from
 * MyHelper.readyVideos, keeping only matching videos. It then copies them into the static
 * videoList, adding null ad slots when both ad flags are on, and hands that list to a two-column
 * grid adapter.
 */
package com.renvodor.mvmaster.ui.video_status;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.nativeads.NativeAdActivity;
import app.status.adapter.CategoryCloseListener;
import app.status.adapter.VideoStatusAdapter;

import com.renvodor.mvmaster.AppUtils;
import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.network.ready_video.ReadyVideoModel;

import java.util.ArrayList;
import java.util.List;

public class VideoStatusCategoryActivity extends NativeAdActivity {
    public static List<ReadyVideoModel.VideosItem> videoList = new ArrayList<>();

    public VideoStatusAdapter effectAdapter;
    public RecyclerView effectRecycler;
    public TextView categoryTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_status1);

        AppUtils.loadBanner(this, (LinearLayout) findViewById(R.id.adViewContainer));

        categoryTitle = findViewById(R.id.tv_category);
        categoryTitle.setText(getIntent().getStringExtra("category_name"));

        // VideoStatusActivity.onResume undoes this overwrite of the shared list when the user goes
        // back. The intent must carry category_name: a missing extra makes the equals call below
        // throw NullPointerException. The match is case-sensitive.
        MyHelper.readyVideosAll.clear();

        for (int i = 0; i < MyHelper.readyVideos.size(); i++) {
            // A video is kept when its category is the name.
            if (getIntent().getStringExtra("category_name").equals(MyHelper.readyVideos.get(i).getVideoCategory()))
                MyHelper.readyVideosAll.add(MyHelper.readyVideos.get(i));
        }

        videoList.clear();

        if (MyHelper.getBooleanPref(MyHelper.fullAdStatusKey) && MyHelper.getBooleanPref(MyHelper.listAdStatusKey)) {
            // Indices here count only the filtered videos. Ad slots follow the same i % adInterval
            // == adPosition rule as on the main screen, but within this category.
            for (int i = 0; i < MyHelper.readyVideosAll.size(); i++) {
                if (
                        i % MyHelper.adInterval == MyHelper.adPosition
                ) {
                    videoList.add(null);
                }
                videoList.add(MyHelper.readyVideosAll.get(i));
            }
        } else {
            videoList.addAll(MyHelper.readyVideosAll);
        }

        effectRecycler = findViewById(R.id.rv_effect);
        effectRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        effectAdapter = new VideoStatusAdapter(
                this,
                videoList,
                1
        );
        // notify the adapter's observers about the whole item range
        int itemCount = effectAdapter.getItemCount();
        effectAdapter.notifyItemRangeChanged(0, itemCount);
        effectRecycler.setAdapter(effectAdapter);

        View backButton = findViewById(R.id.ib_icon_back);
        backButton.setOnClickListener(new CategoryCloseListener(this));
    }
}
