/*
 * Bus event carrying a Post and a boolean flag, both replaceable through setters after
 * construction.
 */
package com.ixvelix.socialexchange.otto.post;

import com.ixvelix.socialexchange.model.posts.Post;

/**
 * Otto event that gets posted when we want to open the share composer
 */
public class OpenShareComposerEvent {

    private Post post;
    /**
     * This is false unless the poster passes true. It is exposed as isSocialFeedPost and
     * setSocialFeedPost, following the boolean getter naming pattern.
     */
    private boolean isSocialFeedPost;

    public OpenShareComposerEvent(Post post, boolean isSocialFeedPost) {
        this.post = post;
        this.isSocialFeedPost = isSocialFeedPost;
    }

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public boolean isSocialFeedPost() {
        return isSocialFeedPost;
    }

    /**
     * The parameter name differs from the field, so this bare assignment writes the field without
     * needing this.
     */
    public void setSocialFeedPost(boolean socialFeedPost) {
        isSocialFeedPost = socialFeedPost;
    }
}
