/*
 * Covers sign-up and contact verification: registering by form or through Facebook, sending and
 * resending SMS codes, confirming an SMS or email code, and resending the verification email. Each
 * call is asynchronous, and most are keyed by the user id placed in the path.
 */
package com.ixvelix.socialexchange.api.services;

import com.ixvelix.socialexchange.model.auth.LoginRegisterWithFacebook;
import com.ixvelix.socialexchange.model.request.VerifySmsRequest;
import com.ixvelix.socialexchange.model.users.RegistrationRequest;
import com.ixvelix.socialexchange.model.users.User;
import com.ixvelix.socialexchange.model.users.VerifyCode;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface RegistrationApiService {

    /**
     * Registers a user.
     *
     * @param userRequest
     * @param userCallback receives the registered user.
     */
    @POST("/users")
    void registerUser(@Body RegistrationRequest userRequest, Callback<User> userCallback);

    /**
     * The two verifySms overloads hit different paths. This one posts a VerifySmsRequest to
     * /sendsms, while the VerifyCode overload posts to /verifySms, so the argument type picks the
     * step.
     */
    @POST("/users/{id}/sendsms")
    void verifySms(@Path("id") String userId, @Body VerifySmsRequest verifySmsRequest, Callback<Object> objectCallback);

    /**
     * The email code travels as a query parameter on a GET, and the reply is parsed into
     * VerifyCode.
     */
    @GET("/users/{id}/verify")
    void verifyEmail(@Path("id") String userId, @Query("code") String code, Callback<VerifyCode> objectCallback);

    @POST("/users/{id}/verifySms")
    void verifySms(@Path("id") String userId, @Body VerifyCode verifyCode, Callback<Object> callback);

    @POST("/users/{id}/resendverify")
    void resendEmailVerification(@Path("id") String userId, Callback<Object> callback);

    @POST("/users/{id}/resendsms")
    void resendSmsVerification(@Path("id") String userId, @Body VerifySmsRequest verifySmsRequest, Callback<Object> callback);

    /**
     * Registers a user by facebook.
     */
    @POST("/users")
    void registerUserWithFacebook(@Body LoginRegisterWithFacebook user, Callback<User> userCallback);
}
