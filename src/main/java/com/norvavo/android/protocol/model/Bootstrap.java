package com.norvavo.android.protocol.model;

import com.norvavo.android.protocol.JsonUtils;

import org.json.JSONObject;

/**
 * The server's settings for the application: its permission, the log and condition filters, and
 * the update on offer.
 */
public class Bootstrap {
    public Permission permission;
    private final ConditionFilters configuration;
    private final Update update;

    public Bootstrap(Permission permission, ConditionFilters configuration, Update update) {
        this.permission = permission;
        this.configuration = configuration;
        this.update = update;
    }

    /** Full permission, every level logged, no condition watched, no update. */
    public static Bootstrap getDefault() {
        return fromJSONObject(null);
    }

    /** {permission, configuration, update: {link, version}}; missing parts take the defaults. */
    public static Bootstrap fromJSONObject(JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        JSONObject update = json.optJSONObject("update");
        return new Bootstrap(Permission.fromString(json.optString("permission")),
                ConditionFilters.fromJson(json.optJSONObject("configuration")),
                new Update(update == null ? "" : update.optString("link"),
                        Version.fromJson(update == null ? null : update.optJSONObject("version"))));
    }

    public ConditionFilters getConfiguration() {
        return configuration;
    }

    public Update getUpdate() {
        return update;
    }

    public JSONObject toJson() {
        JSONObject updateJson = new JSONObject();
        JsonUtils.safePut(updateJson, "link", update.link);
        JsonUtils.safePut(updateJson, "version", update.version.toJson());
        JSONObject json = new JSONObject();
        JsonUtils.safePut(json, "permission", permission.name());
        JsonUtils.safePut(json, "configuration", configuration.toJson());
        JsonUtils.safePut(json, "update", updateJson);
        return json;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Bootstrap && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
