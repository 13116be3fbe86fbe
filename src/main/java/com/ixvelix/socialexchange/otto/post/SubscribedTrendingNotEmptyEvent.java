package com.ixvelix.socialexchange.otto.post;

/**
 * Otto event that gets posted when the trending feed is not empty
 */
public class SubscribedTrendingNotEmptyEvent {
}
