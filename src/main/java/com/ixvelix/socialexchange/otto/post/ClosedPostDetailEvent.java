package com.ixvelix.socialexchange.otto.post;

/**
 * Otto event that gets posted when the post detail view has been closed.
 */
public class ClosedPostDetailEvent {
}
