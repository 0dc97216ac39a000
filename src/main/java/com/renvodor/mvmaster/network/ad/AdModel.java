/*
 * Gson target for the setting endpoint's reply. It nests the update info, country market, ad
 * network switches and a list of custom ads, each decoded into its own class in this package.
 * Missing objects and lists stay null, and missing numbers and flags read 0 and false.
 */
package com.renvodor.mvmaster.network.ad;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdModel {

    @SerializedName("message")
    private String message;

    @SerializedName("update")
    private Update update;

    /**
     * Resolves to the CountryMarket in this package, not the one in the network package.
     */
    @SerializedName("country_market")
    private CountryMarket countryMarket;

    @SerializedName("custom_ad_click")
    private int customAdClick;

    @SerializedName("ad_network")
    private AdNetwork adNetwork;

    /**
     * Null rather than empty when the key is absent.
     */
    @SerializedName("custom_ad")
    private List<CustomAdItem> customAd;

    @SerializedName("success")
    private boolean success;

    @SerializedName("custom_ad_status")
    private boolean customAdStatus;

    public String getMessage() {
        return message;
    }

    public Update getUpdate() {
        return update;
    }

    public CountryMarket getCountryMarket() {
        return countryMarket;
    }

    public int getCustomAdClick() {
        return customAdClick;
    }

    public AdNetwork getAdNetwork() {
        return adNetwork;
    }

    public List<CustomAdItem> getCustomAd() {
        return customAd;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isCustomAdStatus() {
        return customAdStatus;
    }
}
