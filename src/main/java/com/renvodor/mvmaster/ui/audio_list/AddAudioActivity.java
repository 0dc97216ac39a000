/*
 * Builds a two-tab audio picker, with a "Local" tab and a "Latest" tab, each shown as a fragment
 * page in a ViewPager. onCreate reads the DURATION1 extra into duration and then connects the tabs
 * and the pager in both directions. Swiping a page updates the selected tab through
 * TabLayoutOnPageChangeListener, and tab taps go to AudioTabSelectedListener. The pager adapter
 * reads duration only when it creates a page, so duration has to be set before setAdapter runs.
 */
package com.renvodor.mvmaster.ui.audio_list;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.nativeads.NativeAdActivity;
import app.audio.online.AudioListFragment;
import app.audio.online.AudioTabSelectedListener;
import app.audio.online.BackPressClickListener;
import app.audio.online.OnlineAudioFragment;

import com.google.android.material.tabs.TabLayout;
import com.renvodor.mvmaster.R;

public class AddAudioActivity extends NativeAdActivity {
    public ImageView loaderIcon;
    public int duration = 22;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar(this);
        setContentView(R.layout.activity_add_audio);
        // When the extra is absent this returns 0, which replaces the initial value of 22.
        duration = this.getIntent().getIntExtra("DURATION1", 0);
        loaderIcon = findViewById(R.id.loader_main);
        loaderIcon.setOnClickListener(new BackPressClickListener(this));
        this.tabLayout = findViewById(R.id.tabLayout);
        this.viewPager = findViewById(R.id.viewPager);
        TabLayout.Tab localTab = tabLayout.newTab();
        localTab.setText("Local");
        // The second argument selects a tab only while none has been added yet, so Local starts
        // selected and Latest does not.
        tabLayout.addTab(localTab, tabLayout.getTabCount() == 0);
        TabLayout.Tab latestTab = tabLayout.newTab();
        latestTab.setText("Latest");
        tabLayout.addTab(latestTab, tabLayout.getTabCount() == 0);
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The page count comes from the tab count, two here, so each page index matches the tab at
        // the same index.
        AudioPagerAdapter adapter = new AudioPagerAdapter(this, this.getSupportFragmentManager(), this.tabLayout.getTabCount());
        this.viewPager.setAdapter(adapter);
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        tabLayout.addOnTabSelectedListener(new AudioTabSelectedListener(this));
    }

    public class AudioPagerAdapter extends FragmentPagerAdapter {

        public int pageCount;

        public AudioPagerAdapter(Context context, FragmentManager fm, int numberOfTabs) {
            super(fm);
            this.pageCount = numberOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the Local tab and position 1 is Latest; any other position returns
            // null, but getCount keeps positions below pageCount.
            if (position == 0) {
                AudioListFragment libraryFragment = new AudioListFragment();
                libraryFragment.minDurationSeconds = duration;
                return libraryFragment;
            } else if (position != 1) {
                return null;
            } else {
                OnlineAudioFragment onlineFragment = new OnlineAudioFragment();
                // The online page receives the same duration value, stored in fixGap.
                onlineFragment.fixGap = duration;
                return onlineFragment;
            }
        }

        @Override
        public int getCount() {
            return this.pageCount;
        }
    }
}
