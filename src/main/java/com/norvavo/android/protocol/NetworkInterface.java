package com.norvavo.android.protocol;

import com.norvavo.android.util.Network;

import java.io.IOException;

import org.json.JSONObject;

/**
 * NetworkInterface function to communicate with server.
 */
public interface NetworkInterface {

    // ---------------------------
    // Methods
    // ---------------------------

    /**
     * All interacting with network assigned to this method.
     *
     * @param target defines location of the request and the processing operation that is required.
     * @param json request data to be sent into API
     * @param token authentication value passed along with the request
     * @param deviceId device identifier passed along with the request
     * @return the response from API as json object
     * @throws IOException when something goes wrong during request to API.
     */
    JSONObject sendRequest(String target, String json, String token, String deviceId) throws IOException;

    // ---------------------------
    // Predefined network interface
    // ---------------------------

    /**
     * Simple network interface which just call to the static function as a default behavior.
     */
    NetworkInterface SIMPLE_NETWORK_INTERFACE = new NetworkInterface() {

        // Holds no state, so this one shared instance can serve every caller.
        @Override
        public final JSONObject sendRequest(String target, String json, String token, String deviceId) throws IOException {
            // Forwards all four arguments unchanged and in order. The result and any IOException
            // come back to the caller as they are.
            return Network.sendRequest(target, json, token, deviceId);
        }
    };

}
