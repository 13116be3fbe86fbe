package com.ixvelix.socialexchange.otto.notifications;

/**
 * Otto event that gets posted when the user has selected multiple reaction notifications
 */
public class HideDeleteAllReactionsButtonEvent {
}
