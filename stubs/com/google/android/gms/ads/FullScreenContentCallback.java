package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (its public API is not served here): the events of a full-screen ad
 * that is shown. This stand-in never has an ad to show, so nothing calls these.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
