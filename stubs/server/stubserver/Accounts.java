/*
 * The stand-in backend's accounts: its users, the sessions (bearer tokens) it handed out, the
 * devices registered for push messages, and the connections between users.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.UUID;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import stubserver.BackendServer.Call;
import stubserver.BackendServer.Reply;

class Accounts {

    /** Users by id, as the app reads them. */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Each user's email and password (never answered), by user id. */
    final Map<String, JsonObject> credentials = new HashMap<>();
    /** Each user's profile (its properties), by user id. */
    final Map<String, JsonObject> profiles = new HashMap<>();
    /** Access tokens to the id of the user they were handed to. */
    final Map<String, String> tokens = new HashMap<>();
    /** Refresh tokens to the id of the user they were handed to. */
    final Map<String, String> refreshTokens = new HashMap<>();
    private int lastUserId;
    /** Each user's registered device tokens. */
    final Map<String, Set<String>> devices = new HashMap<>();
    /** Each user's own networks. */
    final Map<String, JsonArray> networks = new HashMap<>();
    /** Each user's connections (user ids). */
    final Map<String, Set<String>> connections = new HashMap<>();

    Accounts(BackendServer server) {
        server.route("POST", "/oauth/v2/token", call -> {
            JsonObject request = call.json().getAsJsonObject();
            String grant = request.has("grant_type") ? request.get("grant_type").getAsString() : "";
            String id = null;
            if (grant.equals("password")) {
                id = idOfCredentials(request.get("username").getAsString(), request.get("password").getAsString());
            } else if (grant.equals("refresh_token")) {
                id = refreshTokens.remove(request.get("refresh_token").getAsString());
            }
            return id == null ? Reply.error(400, "Invalid credentials") : Reply.json(200, session(id));
        });
        server.route("GET", "/api/users/me", call -> signedIn(call, user -> Reply.json(200, user)));
        server.route("GET", "/api/users/me/profile", call -> signedIn(call,
                user -> Reply.json(200, profiles.get(user.get("id").getAsString()))));
        server.route("GET", "/api/users/me/networks", call -> signedIn(call,
                user -> Reply.json(200, networks.computeIfAbsent(user.get("id").getAsString(), id -> new JsonArray()))));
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

    /** Creates a user with an email address and a password, as signing up does; returns it. */
    JsonObject createUser(String email, String password, String firstName, String lastName) {
        String id = String.valueOf(++lastUserId);
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("first_name", firstName);
        user.addProperty("last_name", lastName);
        user.addProperty("name", firstName + " " + lastName);
        user.addProperty("authentication_level", 0);
        users.put(id, user);
        JsonObject credential = new JsonObject();
        credential.addProperty("email", email);
        credential.addProperty("password", password);
        credentials.put(id, credential);
        profiles.put(id, new JsonObject());
        return user;
    }

    /** A new session for the user: {access_token, expires_in, refresh_token, scope, token_type}. */
    JsonObject session(String userId) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        tokens.put(access, userId);
        refreshTokens.put(refresh, userId);
        JsonObject session = new JsonObject();
        session.addProperty("access_token", access);
        session.addProperty("expires_in", 3600);
        session.addProperty("refresh_token", refresh);
        session.addProperty("scope", "user");
        session.addProperty("token_type", "bearer");
        return session;
    }

    String idOfCredentials(String email, String password) {
        for (Map.Entry<String, JsonObject> credential : credentials.entrySet()) {
            if (credential.getValue().get("email").getAsString().equalsIgnoreCase(email)
                    && credential.getValue().get("password").getAsString().equals(password)) {
                return credential.getKey();
            }
        }
        return null;
    }

    String idOfEmail(String email) {
        for (Map.Entry<String, JsonObject> credential : credentials.entrySet()) {
            if (credential.getValue().get("email").getAsString().equalsIgnoreCase(email)) {
                return credential.getKey();
            }
        }
        return null;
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
