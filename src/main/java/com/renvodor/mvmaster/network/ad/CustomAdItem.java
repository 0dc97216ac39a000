/*
 * One entry of AdModel's custom_ad list. All seven fields are plain strings copied from their JSON
 * keys with no validation, so any of them may be null when the server omits it.
 */
package com.renvodor.mvmaster.network.ad;

import com.google.gson.annotations.SerializedName;

public class CustomAdItem {

    @SerializedName("ad_icon")
    private String adIcon;

    @SerializedName("ad_type")
    private String adType;

    /**
     * Used as given; nothing here checks that it is a well-formed URL.
     */
    @SerializedName("redirect_url")
    private String redirectUrl;

    @SerializedName("ad_name")
    private String adName;

    @SerializedName("ad_slogan")
    private String adSlogan;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("package_name")
    private String packageName;

    public String getAdIcon() {
        return adIcon;
    }

    public String getAdType() {
        return adType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdSlogan() {
        return adSlogan;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPackageName() {
        return packageName;
    }
}
