package com.ixvelix.socialexchange.otto.networks;

/**
 * Otto event that gets posted when the user needs to reestablish the connection to the internet.
 */
public class NoConnectivityEvent {
}
