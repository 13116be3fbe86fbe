/*
 * Bus event wrapping one Network, which is set in the constructor and read through getNetwork;
 * there is no setter, so it cannot be replaced.
 */
package com.ixvelix.socialexchange.otto.notifications;

import com.ixvelix.socialexchange.model.networks.Network;

public class NetworkSelectedEvent {

    private Network mNetwork;

    public NetworkSelectedEvent(Network network) {
        this.mNetwork = network;
    }

    public Network getNetwork() {
        return mNetwork;
    }
}
