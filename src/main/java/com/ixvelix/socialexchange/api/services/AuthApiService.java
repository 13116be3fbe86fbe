package com.ixvelix.socialexchange.api.services;

import com.ixvelix.socialexchange.model.auth.Login;
import com.ixvelix.socialexchange.model.auth.LoginWithFacebook;
import com.ixvelix.socialexchange.model.auth.RefreshToken;
import com.ixvelix.socialexchange.model.auth.Session;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * All three grant types share POST /v2/token; only the body type (Login, LoginWithFacebook or
 * RefreshToken) tells the server which grant to perform.
 */
public interface AuthApiService {

    /**
     * Login
     * @param loginRequest
     * @param sessionCallback receives the session with access token and refresh token.
     */
    @POST("/v2/token")
    void authenticateWithUserPass(@Body Login loginRequest, Callback<Session> sessionCallback);

    /**
     * Get a Facebook Session
     * @param loginWithFacebook
     * @param sessionCallback
     */
    @POST("/v2/token")
    void authenticateWithFacebook(@Body LoginWithFacebook loginWithFacebook, Callback<Session> sessionCallback);

    /**
     * Authenticate using the refresh token
     * @param refreshToken
     */
    @POST("/v2/token")
    Session authenticateWithRefreshToken(@Body RefreshToken refreshToken);

    /**
     * Same request as the overload above. The blocking form throws RetrofitError and must run off
     * the main thread; this one returns at once and reports through the callback.
     */
    @POST("/v2/token")
    void authenticateWithRefreshToken(@Body RefreshToken refreshToken, Callback<Session> sessionCallback);

}
