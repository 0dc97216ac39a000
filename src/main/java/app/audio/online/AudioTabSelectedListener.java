/*
 * Tab listener that moves AddAudioActivity's view pager to the page with the tapped tab's
 * position, so tab i always shows page i. Reselecting or leaving a tab does nothing.
 */
package app.audio.online;

import com.google.android.material.tabs.TabLayout;
import com.renvodor.mvmaster.ui.audio_list.AddAudioActivity;

public class AudioTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final AddAudioActivity activity;

    public AudioTabSelectedListener(AddAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
