/*
 * Wraps the typed JSONObject.put overloads so callers need not handle JSONException. Each overload
 * returns the same object whether or not the put succeeded, which lets builders chain calls or
 * ignore failures.
 */
package com.norvavo.android.protocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsonUtils contain all util methods related to JSON
 */
public class JsonUtils {

    public static JSONObject safePut(JSONObject data, String key, String value) {
        try {
            return data.put(key, value);
        } catch (JSONException e) {
            // On failure the key is simply absent or keeps its old value, and the caller gets no
            // signal.
            return data;
        }
    }

    public static JSONObject safePut(JSONObject data, String key, int value) {
        try {
            return data.put(key, value);
        } catch (JSONException e) {
            return data;
        }
    }

    public static JSONObject safePut(JSONObject data, String key, long value) {
        try {
            return data.put(key, value);
        } catch (JSONException e) {
            return data;
        }
    }

    public static JSONObject safePut(JSONObject data, String key, boolean value) {
        try {
            return data.put(key, value);
        } catch (JSONException e) {
            return data;
        }
    }

    /**
     * Android's org.json rejects NaN and infinite doubles, so such a value is dropped here rather
     * than thrown.
     */
    public static JSONObject safePut(JSONObject data, String key, double value) {
        try {
            return data.put(key, value);
        } catch (JSONException e) {
            return data;
        }
    }

    public static JSONObject safePut(JSONObject data, String key, JSONObject value) {
        try {
            return data.put(key, value);
        } catch (JSONException e) {
            return data;
        }
    }

    public static JSONObject safePut(JSONObject data, String key, JSONArray value) {
        try {
            return data.put(key, value);
        } catch (JSONException e) {
            return data;
        }
    }
}
