/*
 * BandwidthMeter for ExoPlayer that reports nothing. It returns no TransferListener, and adding or
 * removing listeners does nothing, so this meter delivers no events.
 */
package app.ui.savevideo;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.TransferListener;

import com.renvodor.mvmaster.ui.save_video.SaveVideoActivity;

/** Always returns 0. */
public class ZeroBandwidthMeter implements BandwidthMeter {

    /**
     * The activity argument is not used.
     */
    public ZeroBandwidthMeter(SaveVideoActivity activity) {
    }

    @Override
    public long getBitrateEstimate() {
        return 0;
    }

    @Override
    public TransferListener getTransferListener() {
        // Null instead of a listener, so the player gets no transfer callbacks from this meter.
        return null;
    }

    @Override
    public void addEventListener(Handler eventHandler, EventListener eventListener) {
    }

    @Override
    public void removeEventListener(EventListener eventListener) {
    }
}
