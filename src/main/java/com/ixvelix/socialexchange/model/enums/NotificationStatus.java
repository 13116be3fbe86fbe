/*
 * Maps notification states to lowercase strings. setStatus changes that string for the shared
 * constant everywhere.
 */
package com.ixvelix.socialexchange.model.enums;

public enum NotificationStatus {
    NEW("new"),
    ACKNOWLEDGED("acknowledged"),
    DISPOSED("disposed");

    String status;

    private NotificationStatus(String type) {
        this.status = type;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
