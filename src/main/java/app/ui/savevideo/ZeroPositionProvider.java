package app.ui.savevideo;

import c.i.a.a.p0.d_2;

import com.renvodor.mvmaster.ui.save_video.SaveVideoActivity;

/** Always returns 0. */
public class ZeroPositionProvider implements d_2 {

    /**
     * The activity argument is not used.
     */
    public ZeroPositionProvider(SaveVideoActivity activity) {
    }

    @Override
    public long a() {
        return 0;
    }
}
