package com.ixvelix.socialexchange.model.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the OAuth2 password grant: {"grant_type":"password","username","password"}. The username
 * is the user's email address.
 */
public class Login {

    @SerializedName("grant_type")
    private final String grantType = "password";

    private String username;

    private String password;

    public Login(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
