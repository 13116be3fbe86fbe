package com.ixvelix.socialexchange.otto.networks;

/**
 * Otto event that gets posted when a network call fails because of a timeout.
 */
public class TimeoutEvent {
}
