package com.ixvelix.socialexchange.model.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the OAuth2 refresh grant: {"grant_type":"refresh_token","refresh_token"}.
 */
public class RefreshToken {

    @SerializedName("grant_type")
    private final String grantType = "refresh_token";

    @SerializedName("refresh_token")
    private String refreshToken;

    public RefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
