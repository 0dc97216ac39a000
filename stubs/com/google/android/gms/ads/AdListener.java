package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (its public API is not served here): the events of a banner or native ad load.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
