/*
 * Plain holder pairing a wish text type with its URL. The setters store values unchecked, and the
 * public fields can be written directly.
 */
package com.renvodor.mvmaster.network.whising;

public class WhishingCategoryModel {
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
