/*
 * Maps the country_market object inside AdModel, with the same keys as network.CountryMarket;
 * absent keys leave null strings and a false status.
 */
package com.renvodor.mvmaster.network.ad;

import com.google.gson.annotations.SerializedName;

public class CountryMarket {

    @SerializedName("flag_icon")
    private String flagIcon;

    @SerializedName("maker_name")
    private String makerName;

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private boolean status;

    public String getFlagIcon() {
        return flagIcon;
    }

    public String getMakerName() {
        return makerName;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isStatus() {
        return status;
    }
}
