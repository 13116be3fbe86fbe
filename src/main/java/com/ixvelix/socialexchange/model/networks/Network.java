package com.ixvelix.socialexchange.model.networks;

import com.ixvelix.socialexchange.R;

/**
 * One of the current user's networks (GET /users/me/networks), or one of the client's own
 * PUBLIC and CONNECTIONS choices of the post privacy picker. checked is the client's selection
 * state and is not sent.
 */
public class Network {

    /**
     * PUBLIC and CONNECTIONS are built by the client and shown with their label; CUSTOM is every
     * network that comes from the API, shown with its own name.
     */
    public enum NetworkType {
        PUBLIC(R.string.network_public_label),
        CONNECTIONS(R.string.network_connections_label),
        /** Shown by its own name, so it has no label resource (0). */
        CUSTOM(0);

        private final int label;

        NetworkType(int label) {
            this.label = label;
        }

        /**
         * The string resource id of the label.
         */
        public int getLabel() {
            return label;
        }
    }

    private int id;

    private String name;

    private String type;

    private transient NetworkType networkType = NetworkType.CUSTOM;

    private transient boolean checked;

    public Network() {
    }

    public Network(NetworkType networkType) {
        this.networkType = networkType;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
