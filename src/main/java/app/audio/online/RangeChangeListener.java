/*
 * Range-change listener whose constructor keeps nothing and whose valueChanged does nothing.
 */
package app.audio.online;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public class RangeChangeListener implements OnRangeSeekbarChangeListener {

    public RangeChangeListener(AudioCutFragment fragment) {
    }

    @Override
    public void valueChanged(Number minValue, Number maxValue) {
    }
}
