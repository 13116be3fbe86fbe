package com.ixvelix.socialexchange.otto.networks;

/**
 * Otto event that gets posted when the user reestablishes a connection to the internet.
 */
public class ReEstablishedConnectionEvent {
}
