package app.nativeads;

import com.google.android.gms.ads.VideoController;

/**
 * The activity argument is not stored and onVideoEnd() is empty.
 */
public class FirstVideoCallback extends VideoController.VideoLifecycleCallbacks {
    public FirstVideoCallback(NativeAdActivity nativeAdActivity) {
    }

    @Override
    public void onVideoEnd() {
    }
}
