/*
 * Concrete NotificationEvent subtype that only forwards its notification to the base class; it is
 * identified by class.
 */
package com.ixvelix.socialexchange.otto.notifications;

import com.ixvelix.socialexchange.model.notifications.GetNotification;

public class ReactionDismissedEvent extends NotificationEvent {

    public ReactionDismissedEvent(GetNotification notification) {
        super(notification);
    }
}
