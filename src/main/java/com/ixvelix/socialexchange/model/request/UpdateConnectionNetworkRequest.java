package com.ixvelix.socialexchange.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Element of the PUT /users/me/networks/{network_id}/members body: a connection to move into that
 * network.
 */
public class UpdateConnectionNetworkRequest {

    @SerializedName("user_id")
    private String userId;

    public UpdateConnectionNetworkRequest(String userId) {
        this.userId = userId;
    }
}
