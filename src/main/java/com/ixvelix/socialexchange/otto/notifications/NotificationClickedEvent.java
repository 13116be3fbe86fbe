/*
 * Bus event holding one GetNotification without extending NotificationEvent. Because it has a
 * setter, the notification can be swapped after construction. A subscriber may therefore read a
 * different object than the one passed to the constructor.
 */
package com.ixvelix.socialexchange.otto.notifications;

import com.ixvelix.socialexchange.model.notifications.GetNotification;

public class NotificationClickedEvent {

    private GetNotification notification;

    public NotificationClickedEvent(GetNotification notification) {
        this.notification = notification;
    }

    public GetNotification getNotification() {
        return notification;
    }

    public void setNotification(GetNotification notification) {
        this.notification = notification;
    }
}
