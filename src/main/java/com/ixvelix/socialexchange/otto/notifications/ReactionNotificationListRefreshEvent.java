package com.ixvelix.socialexchange.otto.notifications;

/**
 * Otto event that gets posted when the user has pulled down to refresh the reaction notifications list
 */
public class ReactionNotificationListRefreshEvent {
}
