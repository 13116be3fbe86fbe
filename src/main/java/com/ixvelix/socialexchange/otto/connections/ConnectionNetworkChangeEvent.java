/*
 * Bus event that carries one user ID string, set in the constructor and only read back through
 * getUserId.
 */
package com.ixvelix.socialexchange.otto.connections;

public class ConnectionNetworkChangeEvent {

    private String userId;

    public ConnectionNetworkChangeEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
