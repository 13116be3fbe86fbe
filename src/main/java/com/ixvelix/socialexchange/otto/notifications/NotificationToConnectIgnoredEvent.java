/*
 * Concrete NotificationEvent subtype that only forwards its GetNotification to the base
 * constructor; subscribers identify it by class.
 */
package com.ixvelix.socialexchange.otto.notifications;

import com.ixvelix.socialexchange.model.notifications.GetNotification;

public class NotificationToConnectIgnoredEvent extends NotificationEvent {

    public NotificationToConnectIgnoredEvent(GetNotification notification) {
        super(notification);
    }
}
