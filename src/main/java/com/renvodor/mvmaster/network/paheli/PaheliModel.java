/*
 * Holds one JSON paheli reply as read by Gson, filling each field from the key in its
 * @SerializedName. It carries a list of paheli types, each with a URL, and a list of pahelis, each
 * with its text, answer and type string. The two lists are linked only by that string, and nothing
 * here does the matching. Missing keys leave fields null and status false.
 */
package com.renvodor.mvmaster.network.paheli;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaheliModel {

    @SerializedName("msg")
    private String msg;

    @SerializedName("paheli_type")
    private List<PaheliTypeItem> paheliType;

    @SerializedName("status")
    private boolean status;

    /**
     * Totals are text and may disagree with the list sizes, so callers must parse them.
     */
    @SerializedName("total_paheli_types")
    private String totalPaheliTypes;

    @SerializedName("total_pahelis")
    private String totalPahelis;

    @SerializedName("pahelis")
    private List<PahelisItem> pahelis;

    public String getMsg() {
        return msg;
    }

    public List<PaheliTypeItem> getPaheliType() {
        return paheliType;
    }

    public boolean isStatus() {
        return status;
    }

    public String getTotalPaheliTypes() {
        return totalPaheliTypes;
    }

    public String getTotalPahelis() {
        return totalPahelis;
    }

    public List<PahelisItem> getPahelis() {
        return pahelis;
    }

    public class PaheliTypeItem {

        @SerializedName("paheli_type")
        private String paheliType;

        @SerializedName("paheli_url")
        private String paheliUrl;

        public String getPaheliType() {
            return paheliType;
        }

        public String getPaheliUrl() {
            return paheliUrl;
        }
    }

    public class PahelisItem {

        @SerializedName("paheli")
        private String paheli;

        @SerializedName("answer")
        private String answer;

        @SerializedName("paheli_type")
        private String paheliType;

        public String getPaheli() {
            return paheli;
        }

        /**
         * Returns the value read from the answer key.
         */
        public String getPaheliAnswer() {
            return answer;
        }

        public String getPaheliType() {
            return paheliType;
        }
    }
}
