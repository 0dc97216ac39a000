package app.audio.online;

import com.google.android.material.tabs.TabLayout;
import com.renvodor.mvmaster.ui.audio_list.AddAudioActivity;

/**
 * Moves the audio pager to the page of the selected tab; the other two tab callbacks do nothing.
 */
public class AudioTabSelectedListener implements TabLayout.d_2 {
    public final AddAudioActivity activity;

    public AudioTabSelectedListener(AddAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(TabLayout.g_2 tab) {
        activity.viewPager.setCurrentItem(tab.d);
    }

    @Override
    public void a(TabLayout.g_2 tab) {
    }

    @Override
    public void b(TabLayout.g_2 tab) {
    }
}
