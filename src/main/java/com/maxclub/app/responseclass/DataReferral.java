/*
 * Models the referral.php answer. Gson fills the fields by name, so the keys must match exactly,
 * and any missing key leaves its field null.
 */
package com.maxclub.app.responseclass;

/**
 * Answer of referral.php.
 */
public class DataReferral {
    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String username;
        private String referral_code;
        /**
         * Kept as a string, just as the server sends it.
         */
        private String commission_percent;

        public String getUsername() {
            return username;
        }

        public String getReferral_code() {
            return referral_code;
        }

        public String getCommission_percent() {
            return commission_percent;
        }
    }
}
