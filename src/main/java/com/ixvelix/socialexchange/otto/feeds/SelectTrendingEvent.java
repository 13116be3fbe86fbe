package com.ixvelix.socialexchange.otto.feeds;

/**
 * Otto event that gets posted when Trending Tab is selected.
 */
public class SelectTrendingEvent {
}
