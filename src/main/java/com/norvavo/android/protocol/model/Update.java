package com.norvavo.android.protocol.model;

/**
 * A newer build of the application, offered when link is not empty.
 */
public class Update {
    public String link;
    public Version version;

    public Update(String link, Version version) {
        this.link = link;
        this.version = version;
    }
}
