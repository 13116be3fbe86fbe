/*
 * Holds the state of one composer image as it moves through upload: the source file, the request
 * and server response, the preview view, the resulting post URL and an ImageWrapper. Fields are
 * set and read by other classes, and this class keeps no rule tying them together.
 */
package com.ixvelix.socialexchange.model.media;

import com.ixvelix.socialexchange.model.request.MediaUploadRequest;
import com.ixvelix.socialexchange.ui.composer.ImageWrapper;
import com.ixvelix.socialexchange.ui.composer.PreviewImageView;

import java.io.File;

public class MediaUploadWrapper {

    /**
     * imageId is an identifier set by the caller; nothing here checks that it is unique.
     */
    private long imageId;
    private File file;
    private MediaUploadRequest mediaUploadRequest;
    private MediaUploadResponse mediaUploadResponse;
    /**
     * Keeps a reference to the preview view for as long as this wrapper is kept.
     */
    private PreviewImageView composerImagePreview;
    /**
     * postImageUrl is set on its own and is never derived here from mediaUploadResponse.
     */
    private String postImageUrl;
    private ImageWrapper imageWrapper;

    public String getPostImageUrl() {
        return postImageUrl;
    }

    public void setPostImageUrl(String postImageUrl) {
        this.postImageUrl = postImageUrl;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * mediaUploadRequest has no setter and is never assigned in this class.
     */
    public MediaUploadRequest getMediaUploadRequest() {
        return mediaUploadRequest;
    }

    public MediaUploadResponse getMediaUploadResponse() {
        return mediaUploadResponse;
    }

    public void setMediaUploadResponse(MediaUploadResponse mediaUploadResponse) {
        this.mediaUploadResponse = mediaUploadResponse;
    }

    public PreviewImageView getComposerImagePreview() {
        return composerImagePreview;
    }

    public void setComposerImagePreview(PreviewImageView composerImagePreview) {
        this.composerImagePreview = composerImagePreview;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public long getImageId() {
        return imageId;
    }

    public ImageWrapper getImageWrapper() {
        return imageWrapper;
    }

    public void setImageWrapper(ImageWrapper imageWrapper) {
        this.imageWrapper = imageWrapper;
    }
}
