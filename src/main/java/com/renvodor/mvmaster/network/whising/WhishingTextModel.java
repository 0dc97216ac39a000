/*
 * Plain holder for one wish text and the type it belongs to, plus a nested holder for a type and
 * its URL.
 */
package com.renvodor.mvmaster.network.whising;

public class WhishingTextModel {
    public String wishingText;
    public String wishtextType;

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
     * Being non-static, this nested class needs an enclosing WhishingTextModel to be created. It
     * is not interchangeable with the top-level class or with the one nested in
     * WhatsappVideoStatusModel.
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
