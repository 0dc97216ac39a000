package app.audio.online;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps the pager in step with tab taps. Only c moves the pager; the other two callbacks do
 * nothing.
 */
public class TabSelectionListener implements TabLayout.d_2 {
        public final OnlineAudioFragment fragment;

        public TabSelectionListener(OnlineAudioFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void a(TabLayout.g_2 tab) {

        }

        @Override
        public void b(TabLayout.g_2 tab) {

        }

        @Override
        public void c(TabLayout.g_2 tab) {
            // Set the current item in the ViewPager based on the selected tab's position
            fragment.viewPager.setCurrentItem(tab.d);
        }
    }
