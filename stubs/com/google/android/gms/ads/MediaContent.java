package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (its public API is not served here): a native ad's image or video.
 */
public interface MediaContent {

    VideoController getVideoController();
}
