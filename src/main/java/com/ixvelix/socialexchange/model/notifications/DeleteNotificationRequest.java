/*
 * Carries the single notification ID sent in a delete request.
 */
package com.ixvelix.socialexchange.model.notifications;

public class DeleteNotificationRequest {
    private int id;

    public DeleteNotificationRequest(int id) {
        this.id = id;
    }
}
