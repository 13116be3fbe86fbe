package com.ixvelix.socialexchange.otto.post;

import com.ixvelix.socialexchange.model.posts.Post;

/**
 * Otto event posted after a post changed (edited, or its reply count went up), so lists showing
 * it can refresh.
 */
public class PostUpdatedEvent {
    private final Post post;

    public PostUpdatedEvent(Post post) {
        this.post = post;
    }

    public Post getPost() {
        return post;
    }
}
