/*
 * Event wrapping a list of GetNotification objects. The list reference is stored as given and
 * returned unchanged, so subscribers see the same list the poster passed in.
 */
package com.ixvelix.socialexchange.otto;

import com.ixvelix.socialexchange.model.notifications.GetNotification;

import java.util.List;

public class NewNotificationsFetchedEvent {

    private final List<GetNotification> mNewNotifications;

    public NewNotificationsFetchedEvent(List<GetNotification> newNotifications) {
        mNewNotifications = newNotifications;
    }

    public List<GetNotification> getNewNotifications() {
        return mNewNotifications;
    }
}
