package com.ixvelix.socialexchange.model.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of POST /posts/views: the ids of the posts seen since the last batch.
 */
public class UpdatePostsViews {

    @SerializedName("post_ids")
    private ArrayList<Integer> postIds;

    public UpdatePostsViews(ArrayList<Integer> postIds) {
        this.postIds = postIds;
    }
}
