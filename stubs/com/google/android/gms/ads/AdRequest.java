package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (its public API is not served here): a request for an ad, with no
 * options. No ad is ever filled for it.
 */
public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
