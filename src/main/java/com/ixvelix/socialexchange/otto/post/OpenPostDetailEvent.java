package com.ixvelix.socialexchange.otto.post;

import com.ixvelix.socialexchange.model.posts.Post;

/**
 * Otto event asking to open the detail screen of a post.
 */
public class OpenPostDetailEvent {
    private final Post post;

    public OpenPostDetailEvent(Post post) {
        this.post = post;
    }

    public Post getPost() {
        return post;
    }
}
