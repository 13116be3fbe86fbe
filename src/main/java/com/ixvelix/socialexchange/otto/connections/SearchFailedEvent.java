package com.ixvelix.socialexchange.otto.connections;

/**
 * Otto event that gets posted when the user has failed a connections search.
 */
public class SearchFailedEvent {
}
