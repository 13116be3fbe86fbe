package com.ixvelix.socialexchange.otto.post;

import com.ixvelix.socialexchange.model.posts.SocialNetworkPost;

/**
 * Otto event that gets posted when a social hub post is selected
 */
public class OpenSocialHubPostDetailEvent {

    private SocialNetworkPost post;

    /**
     * Stores the post reference as given; null reaches subscribers unchanged.
     */
    public OpenSocialHubPostDetailEvent(SocialNetworkPost post) {
        this.post = post;
    }

    public SocialNetworkPost getPost() {
        return post;
    }

    public void setPost(SocialNetworkPost post) {
        this.post = post;
    }
}
