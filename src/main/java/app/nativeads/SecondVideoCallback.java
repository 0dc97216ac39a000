package app.nativeads;

import com.google.android.gms.ads.VideoController;

/**
 * The activity argument is not stored and onVideoEnd() is empty.
 */
public class SecondVideoCallback extends VideoController.VideoLifecycleCallbacks {
    public SecondVideoCallback(NativeAdActivity nativeAdActivity) {
    }

    @Override
    public void onVideoEnd() {
    }
}
