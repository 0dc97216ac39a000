/*
 * Maps the update object inside AdModel. versionCode is a String, so comparing it with a numeric
 * app version needs the caller to parse it.
 */
package com.renvodor.mvmaster.network.ad;

import com.google.gson.annotations.SerializedName;

public class Update {

    @SerializedName("version_code")
    private String versionCode;

    @SerializedName("whats_new")
    private String whatsNew;

    @SerializedName("status")
    private boolean status;

    public String getVersionCode() {
        return versionCode;
    }

    public String getWhatsNew() {
        return whatsNew;
    }

    public boolean isStatus() {
        return status;
    }
}
