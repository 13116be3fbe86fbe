package com.norvavo.android.protocol.model;

import com.norvavo.android.common.SdkProperties;
import com.norvavo.android.protocol.JsonUtils;

import com.google.inject.Inject;

import org.json.JSONObject;

/**
 * A version name and number. Injected, it is the library's own version.
 */
public class Version {
    private final String name;
    private final int number;

    public Version(String name, int number) {
        this.name = name == null ? "" : name;
        this.number = number;
    }

    @Inject
    Version(SdkProperties properties) {
        this(properties.getVersionName(), properties.getVersionNumber());
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public static Version fromJson(JSONObject json) {
        return json == null ? new Version("", 0) : new Version(json.optString("name"), json.optInt("number"));
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.safePut(json, "name", name);
        JsonUtils.safePut(json, "number", number);
        return json;
    }
}
