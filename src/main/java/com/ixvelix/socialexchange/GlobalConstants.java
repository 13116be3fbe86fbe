/*
 * Holds the shared home URL prefix that a referrer value completes.
 */
package com.ixvelix.socialexchange;

public class GlobalConstants {

    public static class Urls {

        public static String homeReferrerUrl = "https://app.example/#/home?referrer=";

        private Urls() {
        }
    }
}
