package com.ixvelix.socialexchange.otto.post;

import com.ixvelix.socialexchange.model.posts.Post;

/**
 * Otto event that gets posted when the user wants to open the post edit page.
 */
public class OpenPostEditEvent {

    private int mPostId;
    private int mPostIndex;
    private Post mPost;

    /**
     * Id, index and post are stored independently; nothing checks that they describe the same
     * post. The post has no setter.
     */
    public OpenPostEditEvent(int postId, int postIndex, Post post) {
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
