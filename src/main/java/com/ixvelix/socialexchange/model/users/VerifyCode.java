package com.ixvelix.socialexchange.model.users;

/**
 * A verification code (from the email link or an SMS) sent to confirm the user.
 */
public class VerifyCode {

    private String code;

    public VerifyCode(String code) {
        this.code = code;
    }
}
