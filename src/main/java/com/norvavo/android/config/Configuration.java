package com.norvavo.android.config;

import android.content.Context;
import android.text.TextUtils;

import com.norvavo.android.Applause;
import com.norvavo.android.variant.FlavoredConstants;

/**
 * The settings a host starts a session with. The builder sets the API key; the other fields keep
 * their defaults unless the host sets them on the built configuration.
 */
public class Configuration {
    public String apiKey;
    public Applause.Mode mode = Applause.Mode.QA;
    /** Base URL of the server, without a trailing slash. */
    public String serverURL = FlavoredConstants.SERVER_URL;
    /** Test cycles are offered after login and the report menu files bugs only. */
    public boolean withUTest;
    /** The password login dialog is the beta one. */
    public boolean betaEnabled;
    /** Filled into the login dialog, and logged in at once when the quick list holds it. */
    public String defaultUser;

    public boolean isValid() {
        return !TextUtils.isEmpty(apiKey) && !TextUtils.isEmpty(serverURL);
    }

    public String getDefaultUser() {
        return defaultUser;
    }

    public static class Builder {
        private final Configuration configuration = new Configuration();

        public Builder(Context context) {
        }

        public Builder withAPIKey(String apiKey) {
            configuration.apiKey = apiKey;
            return this;
        }

        public Configuration build() {
            return configuration;
        }
    }
}
