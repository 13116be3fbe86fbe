package com.ixvelix.socialexchange.otto.feeds;

/**
 * Otto event that gets posted when Following Tab is selected.
 */
public class SelectFollowingEvent {
}
