package com.renvodor.mvmaster.network.paheli;

import app.annotation.b_2;

import java.util.List;

public class PaheliModel {

    @b_2("msg")
    private String msg;

    @b_2("paheli_type")
    private List<PaheliTypeItem> paheliType;

    @b_2("status")
    private boolean status;

    /**
     * Totals are Strings, so parse them before comparing with getPahelis().size(), which throws if
     * the list was never set.
     */
    @b_2("total_paheli_types")
    private String totalPaheliTypes;

    @b_2("total_pahelis")
    private String totalPahelis;

    @b_2("pahelis")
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

    /**
     * Non-static inner classes, so each item needs an enclosing PaheliModel to exist.
     */
    public class PaheliTypeItem {

        @b_2("paheli_type")
        private String paheliType;

        @b_2("paheli_url")
        private String paheliUrl;

        public String getPaheliType() {
            return paheliType;
        }

        public String getPaheliUrl() {
            return paheliUrl;
        }
    }

    public class PahelisItem {

        @b_2("paheli")
        private String paheli;

        @b_2("answer")
        private String answer;

        @b_2("paheli_type")
        private String paheliType;

        public String getPaheli() {
            return paheli;
        }

        /**
         * The getter name differs from the field: getPaheliAnswer returns the value under
         * "answer".
         */
        public String getPaheliAnswer() {
            return answer;
        }

        public String getPaheliType() {
            return paheliType;
        }
    }
}
