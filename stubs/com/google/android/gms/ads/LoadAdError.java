package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (its public API is not served here): the error every load reports,
 * since this stand-in fills no ad.
 */
public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
