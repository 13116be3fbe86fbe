package com.ixvelix.socialexchange.model.media;

import com.google.gson.annotations.SerializedName;

/**
 * Signed S3 upload form from POST /media/aws/signature: the object key, the access key id, the
 * policy, its signature and the URL to post the file to.
 */
public class MediaUploadResponse {

    private String key;

    @SerializedName("access_key_id")
    private String accessKeyId;

    private String policy;

    private String signature;

    private String url;

    public String getKey() {
        return key;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }

    public String getUrl() {
        return url;
    }
}
