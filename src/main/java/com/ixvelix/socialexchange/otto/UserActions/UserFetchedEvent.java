/*
 * Has no fields, so the event type alone is the whole signal to subscribers.
 */
package com.ixvelix.socialexchange.otto.UserActions;

public class UserFetchedEvent {
}
