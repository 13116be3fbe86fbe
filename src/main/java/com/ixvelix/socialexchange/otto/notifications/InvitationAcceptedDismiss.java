/*
 * Concrete NotificationEvent subtype that adds nothing beyond passing its GetNotification to the
 * base constructor, so subscribers identify it by class.
 */
package com.ixvelix.socialexchange.otto.notifications;

import com.ixvelix.socialexchange.model.notifications.GetNotification;

public class InvitationAcceptedDismiss extends NotificationEvent {

    public InvitationAcceptedDismiss(GetNotification notification) {
        super(notification);
    }
}
