package com.ixvelix.socialexchange.otto.networks;

/**
 * Otto event that gets posted when the service responds with a 404 error.
 */
public class Http404Event {
}
