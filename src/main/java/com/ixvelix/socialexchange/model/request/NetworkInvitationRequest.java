package com.ixvelix.socialexchange.model.request;

/**
 * Element of the POST /users/{id}/invitations body that invites a user into one of the current
 * user's networks; the same shape as ShareChannel, with type 1 and the network id.
 */
public class NetworkInvitationRequest {

    private int type;

    private int network;

    public NetworkInvitationRequest(int type, int network) {
        this.type = type;
        this.network = network;
    }
}
