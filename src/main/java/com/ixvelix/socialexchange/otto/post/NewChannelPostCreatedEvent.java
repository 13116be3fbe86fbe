package com.ixvelix.socialexchange.otto.post;

import com.ixvelix.socialexchange.model.posts.Post;

/**
 * Otto event that gets posted when the user has created a new channel post.
 */
public class NewChannelPostCreatedEvent {

    private int mChannelId;
    private Post mChannelPost;

    /**
     * The channel id is stored separately and is not checked against the post; a null post is
     * accepted.
     */
    public NewChannelPostCreatedEvent(int channelId, Post channelpost) {
        this.mChannelId = channelId;
        this.mChannelPost = channelpost;
    }

    public int getChannelId() {
        return mChannelId;
    }

    public void setChannelId(int mChannelId) {
        this.mChannelId = mChannelId;
    }

    public Post getChannelPost() {
        return mChannelPost;
    }

    public void setChannelPost(Post mChannelPost) {
        this.mChannelPost = mChannelPost;
    }
}
