/*
 * The stand-in backend's accounts: its users, the sessions (bearer tokens) it handed out, the
 * devices registered for push messages, and the connections between users.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import stubserver.BackendServer.Call;
import stubserver.BackendServer.Reply;

class Accounts {

    /** Users by id, as the app reads them. */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Access tokens to the id of the user they were handed to. */
    final Map<String, String> tokens = new HashMap<>();
    /** Each user's registered device tokens. */
    final Map<String, Set<String>> devices = new HashMap<>();
    /** Each user's connections (user ids). */
    final Map<String, Set<String>> connections = new HashMap<>();

    Accounts(BackendServer server) {
        server.route("POST", "/api/users/me/notifications/devices", call -> signedIn(call, user -> {
            String token = call.json().getAsJsonObject().get("token").getAsString();
            devices.computeIfAbsent(user.get("id").getAsString(), id -> new LinkedHashSet<>()).add(token);
            return Reply.json(201, new JsonObject());
        }));
        server.route("GET", "/api/users", call -> signedIn(call, user -> {
            JsonArray list = new JsonArray();
            connections.getOrDefault(user.get("id").getAsString(), Set.of()).forEach(id -> list.add(users.get(id)));
            return Reply.json(200, list);
        }));
    }

    /** The user whose bearer token the request carries, or null. */
    JsonObject userOf(Call call) {
        String authorization = call.header("Authorization");
        String id = authorization == null ? null : tokens.get(authorization.replaceFirst("^Bearer ", ""));
        return id == null ? null : users.get(id);
    }

    /** Answers for a signed-in user, and 401 to a request that carries no valid token. */
    Reply signedIn(Call call, UserHandler handler) throws java.io.IOException {
        JsonObject user = userOf(call);
        return user == null ? Reply.error(401, "Unauthorized") : handler.handle(user);
    }

    interface UserHandler {
        Reply handle(JsonObject user) throws java.io.IOException;
    }
}
