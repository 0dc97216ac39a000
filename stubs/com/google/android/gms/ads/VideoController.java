package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (its public API is not served here): the video of a native ad. No ad
 * fills here, so none is ever made.
 */
public abstract class VideoController {

    public abstract boolean hasVideoContent();

    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
