package com.norvavo.android.protocol.identify;

import com.norvavo.android.common.User;
import com.norvavo.android.logic.IdentifyResult;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.model.Bootstrap;
import com.norvavo.android.protocol.model.ConditionFilters;
import com.norvavo.android.protocol.model.SplashMessage;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This Identify response model contain identification result status, bootstrap, users and splash
 * message data which is returned from identify request.
 */
public class IdentifyResponse {

    public static final String TAG = IdentifyResponse.class.getSimpleName();

    private IdentifyResult result;
    private Bootstrap bootstrap;
    private List<User> users;
    private SplashMessage splashMessage;

    // ---------------------------
    // Getters
    // ---------------------------

    /**
     * Return the identification result status.
     * @return {@link IdentifyResult}
     */
    public IdentifyResult getResult() {
        return result;
    }

    public Bootstrap getBootstrap() {
        return bootstrap;
    }

    /**
     * Dereferences bootstrap without a check, so a null bootstrap throws NullPointerException
     * here.
     */
    public ConditionFilters getConfiguration() {
        return bootstrap.getConfiguration();
    }

    /**
     * Returns the users.
     * @return the list of users
     */
    public List<User> getUsers() {
        return users;
    }

    public SplashMessage getSplashMessage() {
        return splashMessage;
    }

    // ---------------------------
    // Construction
    // ---------------------------

    /**
     * Create the identify response.
     * @param result identify result status
     * @param bootstrap configuration data for bootstrapping the SDK
     * @param users list of users
     * @param splashMessage an instance of {@link SplashMessage} or splash message to display
     */
    public IdentifyResponse(IdentifyResult result,
                            Bootstrap bootstrap,
                            List<User> users,
                            SplashMessage splashMessage) {
        // Keeps the references as given, so later changes to the caller's users list show up here.
        this.result = result;
        this.bootstrap = bootstrap;
        this.users = users;
        this.splashMessage = splashMessage;
    }

    /**
     * Converts the JSON value to a identify response
     * @param json the json value
     * @return the converted identify response
     */
    public static IdentifyResponse fromJson(JSONObject json) {
        // The opt getters never throw. A missing status becomes "", and a missing or wrongly typed
        // bootstrap, users or message becomes null. Each of these is passed as-is to the factories
        // below.
        String resultStr = json.optString("status");
        JSONObject bootstrapJson = json.optJSONObject("bootstrap");
        JSONArray usersJson = json.optJSONArray("users");
        // The splash message is read from "message", and toJson writes it back under the same key.
        JSONObject messageJson = json.optJSONObject("message");

        IdentifyResult result = IdentifyResult.fromString(resultStr);
        Bootstrap bootstrap = Bootstrap.fromJSONObject(bootstrapJson);
        List<User> users = User.fromJsonArray(usersJson);
        SplashMessage message = SplashMessage.fromJson(messageJson);

        return new IdentifyResponse(result, bootstrap, users, message);
    }

    /**
     * Converts the domain-value into a JSON identify response.
     * @return the JSON value
     */
    public String toJson() {
        // Writes the same four keys that fromJson reads. result, bootstrap and splashMessage are
        // dereferenced, so none of them may be null.
        JSONObject json = new JSONObject();

        JsonUtils.safePut(json, "status", result.toString());
        JsonUtils.safePut(json, "bootstrap", bootstrap.toJson());
        JsonUtils.safePut(json, "users", User.toJson(users));
        JsonUtils.safePut(json, "message", splashMessage.toJson());

        return json.toString();
    }
}
