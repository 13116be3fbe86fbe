/*
 * Bus event whose post, list index and current user are all final, so none can change once it is
 * posted. canDelete compares the user with the post's author.
 */
package com.ixvelix.socialexchange.otto.post;

import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.model.users.User;

public class RequestDisplayPostOverflowMenu {

    private final Post mPost;
    private final int mPostIndex;
    private final User mCurrentUser;

    public RequestDisplayPostOverflowMenu(final Post post, int postIndex, User user) {
        this.mPost = post;
        this.mPostIndex = postIndex;
        this.mCurrentUser = user;
    }

    public int getPostIndex() {
        return mPostIndex;
    }

    public Post getPost() {
        return mPost;
    }

    /**
     * Delegates to User.equals with the author as the argument. A null user or null post throws
     * NullPointerException.
     */
    public boolean canDelete() {
        return mCurrentUser.equals(this.mPost.getAuthor());
    }
}
