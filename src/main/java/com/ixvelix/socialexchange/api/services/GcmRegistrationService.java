/*
 * Sends a push registration token to the backend inside a GET path, which Retrofit URL-encodes.
 */
package com.ixvelix.socialexchange.api.services;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface GcmRegistrationService {

    @GET("/push/android/{id}")
    void sendRegistrationIdToBackEnd(@Path("id") String registrationToken, Callback<Object> objectCallback);
}
