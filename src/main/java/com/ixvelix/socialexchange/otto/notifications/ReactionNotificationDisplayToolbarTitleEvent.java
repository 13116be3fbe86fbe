/*
 * Marker event with no fields; subscribers react to its class type alone.
 */
package com.ixvelix.socialexchange.otto.notifications;

public class ReactionNotificationDisplayToolbarTitleEvent {
}
