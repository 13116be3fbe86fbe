/*
 * Bus event describing a post to delete through three values: an id, a list index and the Post
 * object. The id and index have setters, but the Post can only be read.
 */
package com.ixvelix.socialexchange.otto.post;

import com.ixvelix.socialexchange.model.posts.Post;

/**
 * Otto event that gets posted when the user wants to delete a post.
 */
public class PostRemoveRequest {

    private int mPostId;
    /**
     * The id and index are stored separately from mPost and are not derived from it. The poster
     * must keep all three consistent, because nothing here checks them.
     */
    private int mPostIndex;
    private Post mPost;

    public PostRemoveRequest(int postId, int postIndex, Post post) {
        this.mPostId = postId;
        this.mPostIndex = postIndex;
        this.mPost = post;
    }

    public Post getPost() {
        return mPost;
    }

    public int getPostId() {
        return mPostId;
    }

    public void setPostId(int mPostId) {
        this.mPostId = mPostId;
    }

    public int getPostIndex() {
        return mPostIndex;
    }

    public void setPostIndex(int mPostIndex) {
        this.mPostIndex = mPostIndex;
    }
}
