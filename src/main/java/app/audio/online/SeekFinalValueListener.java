/*
 * Reacts when the user releases a thumb on AudioCutFragment's range bar. It writes both ends as
 * formatted times into the fragment's start and end labels. When the host is AddAudioActivity, it
 * also seeks the shared media player to the range start. Both source branches seek the same way,
 * and each first requires the fragment's list reference to be non-null.
 */
package app.audio.online;

import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.ui.audio_list.AddAudioActivity;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

import java.util.Objects;

public class SeekFinalValueListener implements OnRangeSeekbarFinalValueListener {
    public final AudioCutFragment cutFragment;

    @Override
    public void finalValue(Number minValue, Number maxValue) {
        cutFragment.cutStartText.setText(cutFragment.formatTime(minValue.intValue()));
        cutFragment.cutEndText.setText(cutFragment.formatTime(maxValue.intValue()));
        if (cutFragment.getActivity() instanceof AddAudioActivity) {
            if (cutFragment.audioSource.equals("LocalAudio")) {
                AudioListFragment localFragment = (AudioListFragment) cutFragment.audioListFragment;
                Objects.requireNonNull(localFragment);
                // Seconds become milliseconds here, so a left thumb released at 42 seeks the
                // player to 42000 ms.
                MyHelper.mediaPlayer.seekTo(minValue.intValue() * 1000);
            } else {
                AudioListFragment2 onlineFragment = (AudioListFragment2) cutFragment.audioListFragment;
                Objects.requireNonNull(onlineFragment);
                MyHelper.mediaPlayer.seekTo(minValue.intValue() * 1000);
            }
        }
    }

    public SeekFinalValueListener(AudioCutFragment fragment) {
        this.cutFragment = fragment;
    }
}
