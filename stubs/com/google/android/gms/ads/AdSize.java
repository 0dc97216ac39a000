package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (its public API is not served here): a banner's size in dp.
 */
public class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
