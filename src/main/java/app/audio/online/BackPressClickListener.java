/*
 * Click listener that passes a tap to the activity's onBackPressed, so the button behaves like the
 * system back key.
 */
package app.audio.online;

import android.view.View;

import com.renvodor.mvmaster.ui.audio_list.AddAudioActivity;

public class BackPressClickListener implements View.OnClickListener {
    public final AddAudioActivity activity;

    public BackPressClickListener(AddAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
