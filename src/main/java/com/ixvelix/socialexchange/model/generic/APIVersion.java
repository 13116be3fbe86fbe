package com.ixvelix.socialexchange.model.generic;

/**
 * One entry of the lockdown list: an app version name and whether that version may still run.
 */
public class APIVersion {

    private String version;

    private boolean enabled;

    public String getVersion() {
        return version;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
