package com.ixvelix.socialexchange.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST /media/aws/signature: the file name and MIME type of the image to upload to S3.
 */
public class MediaUploadRequest {

    @SerializedName("image_name")
    private String imageName;

    @SerializedName("content_type")
    private String contentType;

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
