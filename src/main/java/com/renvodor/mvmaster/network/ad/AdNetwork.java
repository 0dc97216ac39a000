/*
 * Switches and counters read from the ad_network object. SerializedName ties each field to its
 * exact JSON key, so a Java field can be renamed freely, but the key string must match the
 * server's spelling, including its misspellings. Booleans read false and ints 0 when a key is
 * missing.
 */
package com.renvodor.mvmaster.network.ad;

import com.google.gson.annotations.SerializedName;

public class AdNetwork {

    @SerializedName("fb_intreastial")
    private boolean fbIntreastial;

    @SerializedName("fb_banner")
    private boolean fbBanner;

    /**
     * nativeView and pageClick are the only numeric settings here; every other field is an on/off
     * flag.
     */
    @SerializedName("native_view")
    private int nativeView;

    @SerializedName("page_click")
    private int pageClick;

    @SerializedName("fb_native")
    private boolean fbNative;

    @SerializedName("admob_banner")
    private boolean admobBanner;

    @SerializedName("admob_ad")
    private boolean admobAd;

    @SerializedName("fb_ad")
    private boolean fbAd;

    @SerializedName("admob_native")
    private boolean admobNative;

    @SerializedName("admob_intrestial")
    private boolean admobIntrestial;

    @SerializedName("fb_native_banner")
    private boolean fbNativeBanner;

    @SerializedName("admob_rv")
    private boolean admobRV;


    public boolean isFbIntreastial() {
        return fbIntreastial;
    }

    public boolean isFbBanner() {
        return fbBanner;
    }

    public int getNativeView() {
        return nativeView;
    }

    public int getPageClick() {
        return pageClick;
    }

    public boolean isFbNative() {
        return fbNative;
    }

    public boolean isAdmobBanner() {
        return admobBanner;
    }

    public boolean isAdmobAd() {
        return admobAd;
    }

    public boolean isFbAd() {
        return fbAd;
    }

    public boolean isAdmobNative() {
        return admobNative;
    }

    public boolean isAdmobIntrestial() {
        return admobIntrestial;
    }

    public boolean isFbNativeBanner() {
        return fbNativeBanner;
    }

    public boolean isAdmobRV() {
        return admobRV;
    }
}
