package com.ixvelix.socialexchange.otto.networks;

/**
 * Otto event that gets posted when the service responds with a 409 error.
 */
public class Http409Event {
}
