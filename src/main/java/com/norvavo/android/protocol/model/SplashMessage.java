package com.norvavo.android.protocol.model;

import com.norvavo.android.protocol.JsonUtils;

import org.json.JSONObject;

/**
 * The welcome message and the hash that tells one message from the next.
 */
public class SplashMessage {
    public String hash;
    public String message;

    public SplashMessage(String hash, String message) {
        this.hash = hash;
        this.message = message;
    }

    /** Missing fields read as empty text, so a null object gives an empty message. */
    public static SplashMessage fromJson(JSONObject json) {
        return json == null ? new SplashMessage("", "") : new SplashMessage(json.optString("hash"), json.optString("message"));
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.safePut(json, "hash", hash);
        JsonUtils.safePut(json, "message", message);
        return json;
    }
}
