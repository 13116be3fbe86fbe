package com.ixvelix.socialexchange.model.request;

/**
 * Verification state returned by GET /users/me/verify, e.g. status "verified" or "pending".
 */
public class VerifyRequest {

    private String status;

    public String getStatus() {
        return status;
    }
}
