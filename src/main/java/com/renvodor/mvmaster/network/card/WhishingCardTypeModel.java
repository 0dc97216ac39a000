/*
 * Plain holder for a wish card type and the URL tied to that type. Values are set through the
 * setters or the public fields, and nothing here checks either one.
 */
package com.renvodor.mvmaster.network.card;

public class WhishingCardTypeModel {
    public String wishcardTypeURL;
    public String wishcardType;

    public String getWishcardType() {
        return wishcardType;
    }

    public String getWishcardTypeURL() {
        return wishcardTypeURL;
    }

    public void setWishcardType(String wishcardType) {
        this.wishcardType = wishcardType;
    }

    public void setWishcardTypeURL(String wishcardTypeURL) {
        this.wishcardTypeURL = wishcardTypeURL;
    }
}
