package com.ixvelix.socialexchange.model.notifications;

/**
 * New status of one notification ("acknowledged" or "disposed"), sent in the batch PATCH.
 */
public class NotificationStatusUpdate {

    private int id;

    private String status;

    public NotificationStatusUpdate(int id, String status) {
        this.id = id;
        this.status = status;
    }
}
