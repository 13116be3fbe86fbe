/*
 * Posts a MediaUploadRequest to the signature endpoint and gets back a MediaUploadResponse. The
 * synchronous form blocks the calling thread and throws RetrofitError on failure, while the other
 * form reports through a Callback.
 */
package com.ixvelix.socialexchange.api.services;

import com.ixvelix.socialexchange.model.media.MediaUploadResponse;
import com.ixvelix.socialexchange.model.request.MediaUploadRequest;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface MediaApiService {

    @POST("/media/aws/signature")
    MediaUploadResponse getSignedUrlFromS3(@Body MediaUploadRequest request);

    @POST("/media/aws/signature")
    void getSignedUrlFromS3(@Body MediaUploadRequest request, Callback<MediaUploadResponse> callback);


}
