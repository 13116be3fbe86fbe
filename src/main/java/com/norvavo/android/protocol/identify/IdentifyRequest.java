/*
 * Builds the body of the identify request from the injected version, app info, configuration and
 * context, and serializes it to a JSON string on each toJson call.
 */
package com.norvavo.android.protocol.identify;

import android.content.Context;

import com.norvavo.android.Applause;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.conditions.Condition;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.Request;
import com.norvavo.android.protocol.model.Version;

import com.google.inject.Inject;

import org.json.JSONObject;

/**
 * IdentifyRequest class used to bind local application data into server specific identify
 * request data model.
 */
public class IdentifyRequest implements Request {

    @Inject
    Version version;

    @Inject
    AppInfo appInfo;

    @Inject
    Configuration configuration;

    @Inject
    Context context;

    /**
     * The injected fields are dereferenced without checks, so injection must be complete before
     * this is called.
     */
    @Override
    public String toJson() {
        JSONObject json = new JSONObject();

        JsonUtils.safePut(json, "application_key", configuration.apiKey);
        JsonUtils.safePut(json, "library_version", version.toJson());
        JsonUtils.safePut(json, "application_version", appInfo.getVersion().toJson());
        // Any mode other than QA, including null, is sent as MARKET_MODE.
        JsonUtils.safePut(json, "mode", configuration.mode == Applause.Mode.QA ? "QA_MODE" : "MARKET_MODE");
        JsonUtils.safePut(json, "initial_condition", Condition.getFullCondition(context));

        // A fresh string is built on every call, so a changed configuration shows up in the next
        // request.
        return json.toString();
    }
}
