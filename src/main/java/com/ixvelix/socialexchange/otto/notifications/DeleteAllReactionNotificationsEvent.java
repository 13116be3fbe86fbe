package com.ixvelix.socialexchange.otto.notifications;

/**
 * Otto event that gets posted when the delete all reaction notifications button is clicked.
 */
public class DeleteAllReactionNotificationsEvent {
}
