package com.ixvelix.socialexchange.otto.networks;

/**
 * Otto event that gets posted when the service responds with a 403 error.
 */
public class Http403Event {
}
