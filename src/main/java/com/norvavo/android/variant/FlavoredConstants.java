/*
 * Holds the base server URLs for the regular and beta servers.
 */
package com.norvavo.android.variant;

public interface FlavoredConstants {
    public static final String SERVER_URL = "https://sdk.sdk-vendor.example";
    public static final String BETA_SERVER_URL = "https://beta.sdk-vendor.example";
}
