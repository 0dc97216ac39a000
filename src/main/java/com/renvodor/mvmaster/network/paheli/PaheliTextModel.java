/*
 * Plain holder for one paheli's text, its answer and its type, set through the setters or the
 * public fields. None of the three is checked or required, so any may be null.
 */
package com.renvodor.mvmaster.network.paheli;

public class PaheliTextModel {
    public String paheli_text;
    public String paheli_type;
    public String paheli_anser;

    public String getPaheli_anser() {
        return paheli_anser;
    }

    public String getPaheli_text() {
        return paheli_text;
    }

    public String getPaheli_type() {
        return paheli_type;
    }

    public void setPaheli_anser(String paheli_anser) {
        this.paheli_anser = paheli_anser;
    }

    public void setPaheli_text(String paheli_text) {
        this.paheli_text = paheli_text;
    }

    public void setPaheli_type(String paheli_type) {
        this.paheli_type = paheli_type;
    }
}
