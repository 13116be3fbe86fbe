/*
 * NotificationEvent subtype that adds nothing to its parent, so subscribers can register for this
 * case apart from other NotificationEvent types.
 */
package com.ixvelix.socialexchange.otto;

import com.ixvelix.socialexchange.model.notifications.GetNotification;
import com.ixvelix.socialexchange.otto.notifications.NotificationEvent;

public class NotificationAcknowlegedEvent extends NotificationEvent {
    public NotificationAcknowlegedEvent(GetNotification notification) {
        super(notification);
    }
}
