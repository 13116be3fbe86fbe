package com.ixvelix.socialexchange.model.request;

/**
 * Body of POST /forgotpassword.
 */
public class ForgotPasswordRequest {

    private String email;

    public ForgotPasswordRequest(String email) {
        this.email = email;
    }
}
