package com.ixvelix.socialexchange.model.auth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Facebook login data: the body of the token request with grant_type "facebook", and the
 * "auth_response" part of LoginRegisterWithFacebook. expires is the Facebook token's absolute
 * expiry in epoch ms. Serializable because LoginRegisterWithFacebook travels in Bundles.
 */
public class LoginWithFacebook implements Serializable {

    @SerializedName("grant_type")
    private final String grantType = "facebook";

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("user_id")
    private String userId;

    private Long expires;

    public LoginWithFacebook(String accessToken, String userId, Long expires) {
        this.accessToken = accessToken;
        this.userId = userId;
        this.expires = expires;
    }

    public String getUserId() {
        return userId;
    }
}
