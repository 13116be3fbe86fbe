/*
 * Holds the name, version and API key of the application under test, all set once in the
 * constructor; getFullName joins the name with the version name.
 */
package com.norvavo.android.common;

import com.norvavo.android.protocol.model.Version;

/**
 * AUT information stored here.
 */
public class AppInfo {
    private String name;
    private Version version;

    public String getName() {
        return name;
    }

    public Version getVersion() {
        return version;
    }

    public String getApiKey() {
        return apiKey;
    }

    private String apiKey;

    public AppInfo(String name, Version version, String apiKey) {
        this.name = name;
        this.version = version;
        this.apiKey = apiKey;
    }

    /**
     * @return application name with  version if it's not empty.
     */
    public String getFullName() {
        String fullName = name;
        // For example, name "Notes" with version name "2.1" gives "Notes 2.1", while an empty
        // version name leaves just "Notes".
        if (version.getName().length() > 0) {
            fullName += ' ' + version.getName();
        }
        return fullName;
    }

}
