/*
 * Wraps the user-account endpoints: listing, searching and fetching users, connections and network
 * membership, email and SMS verification, invitations, password changes, avatar and cover images,
 * and login and logout. Most calls are asynchronous and report through a Callback. The
 * Observable-returning ones send their request only when subscribed, and they emit either the
 * converted body or an error. Several paths are shared by methods that differ only in verb or body
 * type, so the method chosen fixes the JSON shape sent.
 */
package com.ixvelix.socialexchange.api.services;

import com.ixvelix.socialexchange.model.EmailInvitation;
import com.ixvelix.socialexchange.model.auth.LoginRegisterWithFacebook;
import com.ixvelix.socialexchange.model.auth.Session;
import com.ixvelix.socialexchange.model.channels.ShareChannel;
import com.ixvelix.socialexchange.model.connections.ConnectionCheckResponse;
import com.ixvelix.socialexchange.model.media.Media;
import com.ixvelix.socialexchange.model.networks.Network;
import com.ixvelix.socialexchange.model.request.ChangePasswordRequest;
import com.ixvelix.socialexchange.model.request.ForgotPasswordRequest;
import com.ixvelix.socialexchange.model.request.NetworkInvitationRequest;
import com.ixvelix.socialexchange.model.request.ProfileMediaUploadRequest;
import com.ixvelix.socialexchange.model.request.UpdateConnectionNetworkRequest;
import com.ixvelix.socialexchange.model.request.VerifyRequest;
import com.ixvelix.socialexchange.model.request.VerifySmsRequest;
import com.ixvelix.socialexchange.model.users.User;
import com.ixvelix.socialexchange.model.users.VerifyCode;

import java.util.List;

import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface UserApiService {

    /**
     * Retrieve a list of social exchange users
     * @param callback get a list of socialexchange users
     *
     */
    @GET("/users")
    void getUserList(Callback<List<User>> callback);

    /**
     * Boxed paging and sort arguments may be null, and Retrofit then drops them from the query.
     */
    @GET("/users")
    void getUserListWithPage(@Query("count") Integer count, @Query("page") Integer pageNumberIndex, @Query("order") String order, @Query("sortBy") String sortBy, Callback<List<User>> callback);

    @GET("/users/{id}")
    void getUser(@Path("id") String userId, Callback<User> callback);

    /**
     * No request is made until subscription, and each new subscription repeats the GET.
     */
    @GET("/users/me")
    Observable<User> getCurrentUser();

    @PUT("/users/me/networks/{network_id}/members")
    void updateUserNetwork(@Path("network_id") int networkInvitationId, @Body List<UpdateConnectionNetworkRequest> object, Callback<Object> callback);

    @GET("/users/{id}/invitations/me")
    void checkForConnectionRequest(@Path("id") String userId, Callback<ConnectionCheckResponse> callback);

    @GET("/users/me/verifysms")
    void getSmsVerificationStatus(Callback<VerifyRequest> callback);

    @POST("/users/me/verify")
    void verifyEmail(@Body VerifyCode verifyRequest, Callback<Object> callback);

    @POST("/users/me/verifysms")
    void verifySms(@Body VerifyCode verifyRequest, Callback<Object> callback);

    /**
     * Posts a list, so one request can carry several invitations. inviteConnectionToChannel uses
     * the same endpoint with ShareChannel entries.
     */
    @POST("/users/{id}/invitations")
    void createUserNetworkInviatation(@Path("id") String userId, @Body List<NetworkInvitationRequest> request, Callback<Object> callback);

    @DELETE("/users/me/connections/{user_id}")
    void disconnectUser(@Path("user_id") String userId, Callback<Object> callback);

    /**
     * Both path values are required: the network id is a primitive, and Retrofit rejects a null
     * member id.
     */
    @DELETE("/users/me/networks/{network_id}/members/{member_id}")
    void deleteUserFromNetwork(@Path("network_id") int networkId, @Path("member_id") String userId, Callback<Object> callback);

    @GET("/users/me/verify")
    void getEmailVerificationStatus(Callback<VerifyRequest> callback);

    @POST("/users/me/verify/resend")
    void requestEmailVerificationCodeResend(Callback<Object> verifyRequestCallback);

    /**
     * Emits the raw Response rather than a converted body; statuses outside the 2xx range arrive
     * as errors.
     */
    @POST("/users/referrals")
    Observable<Response> sendEmailInvitation(@Body EmailInvitation request);

    @GET("/users/me/networks")
    void getCurrentUserNetworks(Callback<List<Network>> networksCallback);

    @POST("/users/me/sendsms")
    void sendSmsPhoneNumber(@Body VerifySmsRequest verifySmsRequest, Callback<Object> sendSmsCallback);

    /**
     * Uses the same path and verb as verifySms, but the body is a VerifyRequest rather than a
     * VerifyCode, so the JSON fields differ.
     */
    @POST("/users/me/verifysms")
    void sendSmsVerificationCode(@Body VerifyRequest verifyRequest, Callback<Object> callback);

    /**
     * Targets /login, not the /v2/token endpoint that AuthApiService uses.
     */
    @POST("/login")
    void authenticateWithFacebook(@Body LoginRegisterWithFacebook user, Callback<Session> sessionCallback);

    /**
     * ResponseCallback receives the raw Response, and the body is not converted. A null
     * authorization leaves the header to the session's interceptor.
     */
    @POST("/logout")
    void logoutUser(@Header("Authorization") String authorization, ResponseCallback callback);

    /**
     * The parameter named callback is the request body; the second argument receives the result.
     */
    @PUT("/changepassword")
    void changePasswordRequest(@Body ChangePasswordRequest callback, Callback<Object> objectCallback);

    @POST("/forgotpassword")
    void forgotPassword(@Body ForgotPasswordRequest request, Callback<Object> callback);

    // User Search
    @GET("/users/search")
    void searchUsers(@Query("search") String userinfo, Callback<List<User>> callback);

    /**
     * Avatar and cover uploads send a JSON ProfileMediaUploadRequest rather than multipart data,
     * and the server replies with the resulting Media.
     */
    @POST("/users/me/personal/images/avatar")
    void updateAvatar(@Body ProfileMediaUploadRequest uploadRequest, Callback<Media> callback);

    @POST("/users/me/personal/images/cover")
    void updateCoverPhoto(@Body ProfileMediaUploadRequest request, Callback<Media> coverUpdateCallback);

    @POST("/users/{id}/invitations")
    Observable<Object> inviteConnectionToChannel(@Path("id") String connectionId, @Body List<ShareChannel> request);

    /**
     * The email is URL-encoded into the path, so characters such as @ reach the server
     * percent-encoded.
     */
    @POST("/fb/{email}/verification")
    Observable<Object> sendEmailFacebookVerification(@Path("email") String email);

}
