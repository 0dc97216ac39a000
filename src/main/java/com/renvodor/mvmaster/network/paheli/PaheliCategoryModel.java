/*
 * Plain holder pairing a paheli type with its URL. The snake_case public fields can be set
 * directly or through the setters, which do no checking.
 */
package com.renvodor.mvmaster.network.paheli;

public class PaheliCategoryModel {

    public String paheli_type;
    public String paheli_url;

    public String getPaheli_type() {
        return paheli_type;
    }

    public String getPaheli_url() {
        return paheli_url;
    }

    public void setPaheli_type(String paheli_type) {
        this.paheli_type = paheli_type;
    }

    public void setPaheli_url(String paheli_url) {
        this.paheli_url = paheli_url;
    }
}
