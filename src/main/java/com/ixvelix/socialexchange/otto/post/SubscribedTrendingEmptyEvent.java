package com.ixvelix.socialexchange.otto.post;

/**
 * Otto event that gets posted when the trending feed is empty
 */
public class SubscribedTrendingEmptyEvent {
}
