package com.norvavo.android.protocol.login;

import android.content.Context;

import com.norvavo.android.Applause;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.conditions.Condition;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.Request;
import com.norvavo.android.protocol.model.Version;
import com.norvavo.android.util.Common;

import com.google.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login request model to login via Applause API.
 */
public class LoginRequest implements Request {

    @Inject
    Version version;

    @Inject
    AppInfo appInfo;

    @Inject
    Configuration configuration;

    @Inject
    Context context;

    /**
     * Null means toJson reads the device's full condition at serialisation time.
     */
    String initialCondition;

    /**
     * If called, login request will use passed condition instead of condition from {@link com.norvavo.android.conditions.Condition#getFullCondition(android.content.Context)}
     *
     * @param initialCondition condition as a JSON string
     */
    public void setInitialCondition(String initialCondition) {
        this.initialCondition = initialCondition;
    }

    @Override
    public String toJson() {
        JSONObject json = new JSONObject();

        // Library version
        JsonUtils.safePut(json, "library_version", version.toJson());

        // Mode is QA or Market.
        JsonUtils.safePut(json, "mode", configuration.mode == Applause.Mode.QA ? "QA_MODE" : "MARKET_MODE");

        // Taken from appInfo.getApiKey(), unlike IdentifyRequest, which uses configuration.apiKey.
        JsonUtils.safePut(json, "application_key", appInfo.getApiKey());

        // The app's package name is what goes out as the platform id.
        JsonUtils.safePut(json, "app_platform_id", context.getPackageName());

        JsonUtils.safePut(json, "application_version", appInfo.getVersion().toJson());

        // a condition that is not valid JSON is sent as an empty object
        if (initialCondition == null) {
            JsonUtils.safePut(json, "initial_condition", Condition.getFullCondition(context));
        } else {
            try {
                // Parsing happens on every toJson call, so a stored string that is not valid JSON
                // is never rejected when it is set.
                JsonUtils.safePut(json, "initial_condition", new JSONObject(initialCondition));
            } catch (JSONException e) {
                JsonUtils.safePut(json, "initial_condition", new JSONObject());
            }
        }

        // Current time.
        JsonUtils.safePut(json, "timestamp", Common.getCurrentTimestamp());

        // The timestamp is read at serialisation, so two calls on the same request produce
        // different bodies.
        return json.toString();
    }

}
