package app.audio.online;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import b.p.b.c0;
import b.p.b.k0;

import c.b.a.a.TextBuilder;

import com.google.android.material.tabs.TabLayout;
import com.renvodor.mvmaster.MyHelper;

public class OnlineAudioFragment extends b.p.b.m {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public int pageIndex;


    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(com.renvodor.mvmaster.R.layout.fragment_online_audio, container, false);


        tabLayout = inflate.findViewById(com.renvodor.mvmaster.R.id.tabs);
        viewPager = inflate.findViewById(com.renvodor.mvmaster.R.id.frameLayout);

        // Adds one tab per category, in list order.
        for (int i = 0; i < MyHelper.audioCategories.size(); i++) {
            TabLayout layout = tabLayout;
            TabLayout.g_2 tab = layout.h();
            tab.a(TextBuilder.s("").append(MyHelper.audioCategories.get(i)).toString());
            layout.a(tab, layout.d.isEmpty());
        }
        // The page count is fixed at the tab count when the view is created. Later changes to the
        // categories are not reflected.
        AudioPagerAdapter serviceAdapter = new AudioPagerAdapter(v, tabLayout.getTabCount());
        viewPager.setAdapter(serviceAdapter);

        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        // This syncs pager swipes to the tabs. TabSelectionListener syncs taps back to the pager.
        viewPager.b(new TabLayout.h_2(tabLayout));


        // tab mode 1 is fixed, 0 is scrollable
        if (tabLayout.getTabCount() == 2) {
            tabLayout.setTabMode(1);
        } else {
            tabLayout.setTabMode(0);
        }
        TabSelectionListener listener = new TabSelectionListener(this);
        if (!tabLayout.J.contains(listener)) {
            tabLayout.J.add(listener);
        }




        return inflate;
    }


    public class AudioPagerAdapter extends k0 {
        public int pageCount;


        public AudioPagerAdapter(c0 fragmentManager, int tabCount) {
            super(fragmentManager);
            pageCount = tabCount;

        }


        @Override
        public int c() {
            return pageCount;
        }
    }

}
