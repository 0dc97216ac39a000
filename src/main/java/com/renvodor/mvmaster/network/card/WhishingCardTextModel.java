/*
 * Plain holder pairing a wish card URL with its type name. Both fields are public, so the getters
 * and setters are optional ways in.
 */
package com.renvodor.mvmaster.network.card;

public class WhishingCardTextModel {


    public String wishcardURL;
    public String wishcardType;

    public String getWishcardType() {
        return wishcardType;
    }

    public String getWishcardURL() {
        return wishcardURL;
    }

    public void setWishcardType(String wishcardType) {
        this.wishcardType = wishcardType;
    }

    public void setWishcardURL(String wishcardURL) {
        this.wishcardURL = wishcardURL;
    }
}
