package com.ixvelix.socialexchange.model.request;

/**
 * Body of the avatar and cover uploads (POST /users/me/personal/images/...): the url of the image
 * already uploaded to S3.
 */
public class ProfileMediaUploadRequest {

    private String url;

    public ProfileMediaUploadRequest(String url) {
        this.url = url;
    }
}
