package com.ixvelix.socialexchange.model.notifications;

import com.google.gson.annotations.SerializedName;

/**
 * Object that contains the ID of the network that the invite was accepted as for saving to the
 * accept invitation API endpoint
 */
public class AcceptInvitationBody {
    /**
     * Sent as receivers_network; renaming the Java field does not change the request body.
     */
    @SerializedName("receivers_network")
    private int network;

    public AcceptInvitationBody(int network) {
        this.network = network;
    }

    public int getNetwork() {
        return network;
    }

    public void setNetwork(int network) {
        this.network = network;
    }
}
