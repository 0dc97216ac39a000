package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads (its public API is not served here): told when initialisation is done.
 */
public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}
