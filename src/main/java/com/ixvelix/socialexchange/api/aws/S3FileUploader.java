package com.ixvelix.socialexchange.api.aws;

import android.os.AsyncTask;

import com.google.gson.annotations.SerializedName;
import com.ixvelix.socialexchange.api.services.MediaApiService;
import com.ixvelix.socialexchange.model.media.MediaUploadResponse;
import com.ixvelix.socialexchange.model.request.MediaUploadRequest;
import com.ixvelix.socialexchange.util.FileUtil;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Facilitates direct upload files to Amazon S3 from authorized client
 */
public class S3FileUploader {

    /**
     * One client is shared by every upload started from this instance.
     */
    private final OkHttpClient httpClient = new OkHttpClient();
    private MediaApiService mediaApiService;
    private Callback callback;

    public S3FileUploader(MediaApiService mediaApiService, Callback callback) {
        this.mediaApiService = mediaApiService;
        this.callback = callback;
    }

    /**
     * Uploads the file. Will retrieve signed URL request from server and then will upload a file.
     * Returned object information is passed into the callback.
     *
     * @param fallbackFile file kept in the upload request as fallback
     * @param file         file to upload
     */
    public final void upload(final File fallbackFile, final File file) {
        // Both network calls block, so they run on the shared thread pool, and several uploads can
        // run at once. Callbacks are invoked on that background thread, not the UI thread.
        new AsyncTask<Void, Object, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // The same MIME type is sent to the server for signing and used for every part of
                // the S3 form.
                String contentType = FileUtil.getMimeType(file);

                // get signed URL
                MediaUploadRequest mediaUploadRequest = new MediaUploadRequest();
                // Only the file name goes to the server. The key to upload under comes back in the
                // response.
                mediaUploadRequest.setImageName(file.getName());
                mediaUploadRequest.setContentType(contentType);

                //Get a Signed URL from the server
                MediaUploadResponse mediaUploadResponse;
                try {
                    // Any failure fetching the signed form, including a runtime error, ends in
                    // onFailure, and no S3 request is made.
                    mediaUploadResponse = mediaApiService.getSignedUrlFromS3(mediaUploadRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                    S3FileUploadRequest s3FileUploadRequest = new S3FileUploadRequest();
                    s3FileUploadRequest.setFile(file);
                    s3FileUploadRequest.setContentType(contentType);
                    s3FileUploadRequest.setFallbackFile(fallbackFile);
                    callback.onFailure();
                    return null;
                }

                // construct S3 upload request
                S3FileUploadRequest s3FileUploadRequest = new S3FileUploadRequest();
                s3FileUploadRequest.setKey(mediaUploadResponse.getKey());
                s3FileUploadRequest.setAccessKeyId(mediaUploadResponse.getAccessKeyId());
                // The ACL is always public-read, whatever the server returns.
                s3FileUploadRequest.setAcl("public-read");
                s3FileUploadRequest.setPolicy(mediaUploadResponse.getPolicy());
                s3FileUploadRequest.setSignature(mediaUploadResponse.getSignature());
                s3FileUploadRequest.setFile(file);
                s3FileUploadRequest.setContentType(contentType);
                s3FileUploadRequest.setUrl(mediaUploadResponse.getUrl());
                // The fallback file is not uploaded. It only rides along so that onSuccess can
                // hand it back to the caller.
                s3FileUploadRequest.setFallbackFile(fallbackFile);

                // upload image
                Response response = postFile(s3FileUploadRequest);

                // postFile returns null when the call throws. That case, any status other than
                // 204, and a Location header that is missing or repeated all fall through to
                // onFailure.
                if (response != null) {
                    try {
                        response.body().close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    List<String> locationHeader = response.headers("Location");
                    if(response.code() == 204 && locationHeader.size() == 1){

                        // The header value is passed unchanged as the url argument of onSuccess.
                        String location = locationHeader.get(0);
                        // pass upload request and S3 url
                        callback.onSuccess(s3FileUploadRequest, location);
                        return null;
                    }
                }

                // All on failure paths return here
                callback.onFailure();
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Posts the file to Amazon S3. Uses post signed by our server for authorization
     *
     * @param s3FileUploadRequest signed upload request
     * @return the S3 response, or null if the request failed
     */
    private Response postFile(S3FileUploadRequest s3FileUploadRequest) {
        // Every part, including the text fields, is typed with the file's content type. Keep the
        // file as the last part, because S3 form posts ignore fields that follow the file.
        RequestBody requestBody = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"key\""),
                        RequestBody.create(MediaType.parse(s3FileUploadRequest.getContentType()), s3FileUploadRequest.getKey()))
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"AWSAccessKeyId\""),
                        RequestBody.create(MediaType.parse(s3FileUploadRequest.getContentType()), s3FileUploadRequest.getAccessKeyId()))
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"acl\""),
                        RequestBody.create(MediaType.parse(s3FileUploadRequest.getContentType()), s3FileUploadRequest.getAcl()))
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"policy\""),
                        RequestBody.create(MediaType.parse(s3FileUploadRequest.getContentType()), s3FileUploadRequest.getPolicy()))
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"Signature\""),
                        RequestBody.create(MediaType.parse(s3FileUploadRequest.getContentType()), s3FileUploadRequest.getSignature()))
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"Content-Type\""),
                        RequestBody.create(MediaType.parse(s3FileUploadRequest.getContentType()), s3FileUploadRequest.getContentType()))
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"file\""),
                        RequestBody.create(MediaType.parse(s3FileUploadRequest.getContentType()), s3FileUploadRequest.getFile()))
                            .build();

        Request request = new Request.Builder()
                .url(s3FileUploadRequest.getUrl())
                .method("POST", requestBody)
                .build();

        Response response = null;
        try {
            // A network failure is only logged, and the caller sees null.
            response = httpClient.newCall(request).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Request variables to amazon in order to complete the signed upload.
     */
    public static class S3FileUploadRequest {
        /**
         * The serialized names match the S3 form field names used in postFile. The file,
         * fallbackFile and url fields have no such name.
         */
        @SerializedName("key")
        private String key;

        @SerializedName("AWSAccessKeyId")
        private String accessKeyId;

        @SerializedName("acl")
        private String acl;

        @SerializedName("policy")
        private String policy;

        @SerializedName("Signature")
        private String signature;

        @SerializedName("Content-Type")
        private String contentType;
        // The file to upload
        private File file;

        // Fallback file passed in with the upload
        private File fallbackFile;

        // URL to which file will be uploaded
        private String url;

        public final String getKey() {
            return key;
        }

        public final void setKey(String key) {
            this.key = key;
        }

        public final String getAccessKeyId() {
            return accessKeyId;
        }

        public final void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public final String getAcl() {
            return acl;
        }

        public final void setAcl(String acl) {
            this.acl = acl;
        }

        public final String getPolicy() {
            return policy;
        }

        public final void setPolicy(String policy) {
            this.policy = policy;
        }

        public final String getSignature() {
            return signature;
        }

        public final void setSignature(String signature) {
            this.signature = signature;
        }

        public final String getContentType() {
            return contentType;
        }

        public final void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public final File getFile() {
            return file;
        }

        public final void setFile(File file) {
            this.file = file;
        }

        public final File getFallbackFile() {
            return fallbackFile;
        }

        public final void setFallbackFile(File fallbackFile) {
            this.fallbackFile = fallbackFile;
        }

        public final String getUrl() {
            return url;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * This defines callback when the upload was done
     */
    public interface Callback {
        /**
         * Defines callback for the case where uploading image to S3 was successful
         * @param s3FileUploadRequest the request that was uploaded
         * @param url value of the Location header returned by S3
         */
        public void onSuccess(S3FileUploadRequest s3FileUploadRequest, String url);

        /**
         * Defines callback for the case where uploading image to S3 was NOT successful
         */
        public void onFailure();
    }


}
