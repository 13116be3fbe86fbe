/*
 * Bus event wrapping a SocialNetworkPost rather than a Post; a setter lets the carried post be
 * swapped after construction.
 */
package com.ixvelix.socialexchange.otto.post;

import com.ixvelix.socialexchange.model.posts.SocialNetworkPost;

public class OpenSocialHubShareComposerEvent {

    private SocialNetworkPost post;

    public OpenSocialHubShareComposerEvent(SocialNetworkPost post) {
        this.post = post;
    }

    public SocialNetworkPost getPost() {
        return post;
    }

    public void setPost(SocialNetworkPost post) {
        this.post = post;
    }
}
