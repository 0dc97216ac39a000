package app.audio.online;

import c.f.a.a.a_2;

/**
 * Registered for live range changes but reacts to none; the fragment argument is not kept.
 */
public class RangeChangeListener implements a_2 {

    public RangeChangeListener(AudioCutFragment fragment) {
    }

    @Override
    public void a(Number minValue, Number maxValue) {
    }
}
