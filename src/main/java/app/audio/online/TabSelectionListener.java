package app.audio.online;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps the pager in step with tab taps. Only onTabSelected moves the pager; the other two callbacks do
 * nothing.
 */
public class TabSelectionListener implements TabLayout.OnTabSelectedListener {
        public final OnlineAudioFragment fragment;

        public TabSelectionListener(OnlineAudioFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Set the current item in the ViewPager based on the selected tab's position
            fragment.viewPager.setCurrentItem(tab.getPosition());
        }
    }
