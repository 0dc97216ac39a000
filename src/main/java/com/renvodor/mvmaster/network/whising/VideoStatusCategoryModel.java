/*
 * Plain holder pairing a wish text type with its URL. It has the same two fields as
 * WhishingCategoryModel but is a separate type that cannot be used in its place.
 */
package com.renvodor.mvmaster.network.whising;

public class VideoStatusCategoryModel {

    public String wishtextUrl;
    public String wishtextType;

    public String getWishtextType() {
        return wishtextType;
    }

    public String getWishtextUrl() {
        return wishtextUrl;
    }

    public void setWishtextType(String wishtextType) {
        this.wishtextType = wishtextType;
    }

    public void setWishtextUrl(String wishtextUrl) {
        this.wishtextUrl = wishtextUrl;
    }
}
