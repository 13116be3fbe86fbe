package com.ixvelix.socialexchange.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body that shares an existing post to a channel or to the newsfeed, with the sharer's own text.
 */
public class SharePostRequest {

    private String body;

    private boolean commentable;

    @SerializedName("shared_post_id")
    private Integer sharedPostId;

    public SharePostRequest() {
    }

    public SharePostRequest(String body, boolean commentable, Integer sharedPostId) {
        this.body = body;
        this.commentable = commentable;
        this.sharedPostId = sharedPostId;
    }
}
