/*
 * Abstract base that stores one mutable GetNotification for subclasses such as
 * ReactionDismissedEvent. Being abstract, it cannot be posted itself, so handlers always receive a
 * concrete subtype and dispatch on that class.
 */
package com.ixvelix.socialexchange.otto.notifications;

import com.ixvelix.socialexchange.model.notifications.GetNotification;

public abstract class NotificationEvent {

    private GetNotification notification;

    public NotificationEvent(GetNotification notification) {
        this.notification = notification;
    }

    public GetNotification getNotification() {
        return notification;
    }

    public void setNotification(GetNotification notification) {
        this.notification = notification;
    }
}
