/*
 * Builds a tabbed pager of audio categories, with one tab per name in MyHelper.audioCategoryNames
 * and one AudioListFragment2 page per tab. Swipes move the selected tab through
 * TabLayoutOnPageChangeListener, and taps move the pager through TabSelectionListener. Each page
 * is filled from parallel lists in MyHelper, read at the same index, when the pager asks for it.
 */
package app.audio.online;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.R;

public class OnlineAudioFragment extends Fragment {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public int fixGap;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_online_audio, container, false);


        tabLayout = inflate.findViewById(R.id.tabs);
        viewPager = inflate.findViewById(R.id.frameLayout);

        for (int i = 0; i < MyHelper.audioCategoryNames.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(new StringBuilder("").append(MyHelper.audioCategoryNames.get(i)).toString());
            // Only the first tab added is selected, since the tab count is zero just for that one.
            tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
        }
        // The page count is fixed at the tab count here; categories added later do not add pages.
        AudioPagerAdapter pagerAdapter = new AudioPagerAdapter(getParentFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);

        // One page on each side of the current one is kept alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


        // two tabs are fixed, more scroll
        if (tabLayout.getTabCount() == 2) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        TabSelectionListener listener = new TabSelectionListener(this);
        tabLayout.addOnTabSelectedListener(listener);




        return inflate;
    }


    public class AudioPagerAdapter extends FragmentStatePagerAdapter {
        public int pageCount;


        public AudioPagerAdapter(FragmentManager fragmentManager, int tabCount) {
            super(fragmentManager);
            pageCount = tabCount;

        }


        /**
         * The page of the category at this tab: the titles and urls of the audio whose
         * audioCategories entry is that category's name, with the screen's duration as fixGap.
         */
        @Override
        public Fragment getItem(int position) {
            AudioListFragment2 fragment = new AudioListFragment2();
            // fixGap is copied when the page is created, so a later change reaches only pages
            // created afterwards.
            fragment.fixGap = fixGap;
            // audioCategories, audioNames and audioUrls are read at the same index i, so they must
            // line up; for example, categories [A, B, A] give tab A the names and urls at indexes
            // 0 and 2.
            for (int i = 0; i < MyHelper.audioCategories.size(); i++) {
                if (MyHelper.audioCategories.get(i).equals(MyHelper.audioCategoryNames.get(position))) {
                    fragment.titles.add(MyHelper.audioNames.get(i));
                    fragment.urls.add(MyHelper.audioUrls.get(i));
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }

}
