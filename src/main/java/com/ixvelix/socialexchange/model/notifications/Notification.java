package com.ixvelix.socialexchange.model.notifications;

import com.ixvelix.socialexchange.model.connections.ConnectionCheckResponse;
import com.ixvelix.socialexchange.model.enums.NotificationType;

/**
 * A notification, from the notifications API (see GetNotification) or built from a GCM push.
 * type is a NotificationType string such as "post_reaction"; url points at the item it is about
 * and ends with that item's id; invitation is set on connection invites.
 */
public class Notification {

    private int id;

    private String type;

    private String message;

    private String url;

    private Initiator initiator;

    private ConnectionCheckResponse invitation;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Null for a missing or unknown type.
     */
    public NotificationType getType() {
        return NotificationType.fromType(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The last path segment of url as a number, e.g. ".../channel/42" gives 42. Throws
     * NumberFormatException when it is not one.
     */
    public int getIntegerIdFromUrl() {
        String[] segments = url.split("/");
        return Integer.valueOf(segments[segments.length - 1]);
    }

    public Initiator getInitiator() {
        return initiator;
    }

    public void setInitiator(Initiator initiator) {
        this.initiator = initiator;
    }

    public ConnectionCheckResponse getInvitation() {
        return invitation;
    }
}
