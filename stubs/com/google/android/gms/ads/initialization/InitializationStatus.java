package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads (its public API is not served here): the state after initialisation.
 */
public interface InitializationStatus {
}
