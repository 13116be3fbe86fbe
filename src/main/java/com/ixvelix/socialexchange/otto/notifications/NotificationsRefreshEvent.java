package com.ixvelix.socialexchange.otto.notifications;

/**
 * Otto event that gets posted when the user pulls down to refresh the list of notifications.
 */
public class NotificationsRefreshEvent {
}
