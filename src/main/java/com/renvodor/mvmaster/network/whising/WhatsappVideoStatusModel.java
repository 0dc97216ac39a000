/*
 * Plain holder for one wish text and its type, with a nested holder for a type and its URL.
 */
package com.renvodor.mvmaster.network.whising;

public class WhatsappVideoStatusModel {
    public String wishtextType;
    public String wishingText;

    public String getWishingText() {
        return wishingText;
    }

    public String getWishtextType() {
        return wishtextType;
    }

    public void setWishingText(String wishingText) {
        this.wishingText = wishingText;
    }

    public void setWishtextType(String wishtextType) {
        this.wishtextType = wishtextType;
    }


    /**
     * This nested class is not static, so each instance needs an enclosing
     * WhatsappVideoStatusModel and is created as outer.new WhishingCategoryModel(). It is a
     * different type from the top-level class of the same name.
     */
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
}
