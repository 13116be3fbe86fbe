/*
 * Bus event carrying one Post, which can be swapped through a setter. Otto hands every subscriber
 * the same event instance, so a replacement is visible to handlers that run afterwards.
 */
package com.ixvelix.socialexchange.otto.post;

import com.ixvelix.socialexchange.model.posts.Post;

public class NewSocialPostCreatedEvent {

    private Post socialPost;

    public NewSocialPostCreatedEvent(Post socialPost) {
        this.socialPost = socialPost;
    }

    public Post getSocialPost() {
        return socialPost;
    }

    public void setSocialPost(Post socialPost) {
        this.socialPost = socialPost;
    }
}
