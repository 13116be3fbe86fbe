package com.ixvelix.socialexchange.otto.networks;

/**
 * Otto event that gets posted when a network call fails for any reason.
 */
public class BaseErrorEvent {
}
