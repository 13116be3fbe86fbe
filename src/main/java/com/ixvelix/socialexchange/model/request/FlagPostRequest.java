package com.ixvelix.socialexchange.model.request;

/**
 * Body of POST /posts/{id}/flags; type is "rude", "spam" or "illegal".
 */
public class FlagPostRequest {

    private String type;

    public FlagPostRequest(String type) {
        this.type = type;
    }
}
