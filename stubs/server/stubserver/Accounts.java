/*
 * The stand-in backend's accounts: its users, the sessions (bearer tokens) it handed out, the
 * devices registered for push messages, the connections between users, sign-up (with an email
 * address or a Facebook account), email verification, passwords, and the emails it sends.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import stubserver.BackendServer.Call;
import stubserver.BackendServer.Reply;

class Accounts {

    private final BackendServer server;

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
    /** Facebook user ids to the id of the user who signed up with that Facebook account. */
    final Map<String, String> facebookIds = new HashMap<>();
    /** Email verification codes to the id of the user they were sent to. */
    final Map<String, String> verificationCodes = new HashMap<>();
    /** The emails the backend sent: {to, kind ("verification", "password_reset", "facebook_link"), code}. */
    final List<JsonObject> emails = new ArrayList<>();

    Accounts(BackendServer server) {
        this.server = server;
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
        server.route("POST", "/api/users", call -> {
            JsonObject request = call.json().getAsJsonObject();
            String language = call.header("Accept-Language");
            return request.has("auth_response") ? registerWithFacebook(request, language) : register(request, language);
        });
        server.route("GET", "/api/users/(\\d+)", call -> users.containsKey(call.param(1))
                ? Reply.json(200, users.get(call.param(1))) : Reply.error(404, "No such user"));
        server.route("GET", "/api/users/me/verify", call -> signedIn(call, user -> {
            JsonObject status = new JsonObject();
            status.addProperty("status", user.get("authentication_level").getAsInt() > 0 ? "verified" : "pending");
            return Reply.json(200, status);
        }));
        server.route("POST", "/api/users/me/verify", call -> signedIn(call, user -> {
            String id = user.get("id").getAsString();
            if (!id.equals(verificationCodes.get(string(call.json().getAsJsonObject(), "code")))) {
                return Reply.error(400, "This verification link is not valid");
            }
            verificationCodes.values().remove(id);
            user.addProperty("authentication_level", Math.max(1, user.get("authentication_level").getAsInt()));
            return Reply.json(200, new JsonObject());
        }));
        server.route("POST", "/api/users/me/verify/resend", call -> signedIn(call, user -> {
            sendVerification(user.get("id").getAsString());
            return Reply.json(200, new JsonObject());
        }));
        server.route("POST", "/api/fb/([^/]+)/verification", call -> signedIn(call, user -> {
            credentials.get(user.get("id").getAsString()).addProperty("email", call.param(1));
            sendVerification(user.get("id").getAsString());
            return Reply.json(200, new JsonObject());
        }));
        server.route("PUT", "/api/changepassword", call -> signedIn(call, user -> {
            JsonObject request = call.json().getAsJsonObject();
            JsonObject credential = credentials.get(user.get("id").getAsString());
            String password = string(request, "new_password");
            if (!string(request, "old_password").equals(string(credential, "password"))
                    || !password.equals(string(request, "confirm_password"))) {
                return Reply.error(400, "The current password is wrong");
            }
            credential.addProperty("password", password);
            return Reply.json(200, new JsonObject());
        }));
        server.route("POST", "/api/forgotpassword", call -> {
            String email = string(call.json().getAsJsonObject(), "email");
            if (idOfEmail(email) == null) {
                return Reply.error(400, "No account has this email address");
            }
            sendEmail(email, "password_reset", UUID.randomUUID().toString());
            return Reply.json(200, new JsonObject());
        });
        server.route("POST", "/api/logout", call -> signedIn(call, user -> {
            tokens.remove(call.header("Authorization").replaceFirst("^Bearer ", ""));
            return Reply.json(200, new JsonObject());
        }));
        server.route("DELETE", "/api/users/me/notifications/devices/([^/]+)", call -> signedIn(call, user -> {
            devices.getOrDefault(user.get("id").getAsString(), new LinkedHashSet<>()).remove(call.param(1));
            return Reply.json(200, new JsonObject());
        }));
    }

    /**
     * Signs a user up with an email address and a password. The address must be a plain one
     * (500 with gc_error_code 20026 otherwise) that no account has: 422 if an account with a
     * password has it, 409 if a Facebook account does. The new user is unverified (level 0) and
     * is sent a verification email.
     */
    private Reply register(JsonObject request, String language) {
        String email = string(request, "email");
        if (!email.matches("[^@\\s]+@[a-z0-9-]+(\\.[a-z0-9-]+)*\\.[a-z]{2,}")) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 500);
            error.addProperty("message", "The email address is not valid");
            error.addProperty("gc_error_code", 20026);
            return Reply.json(500, error);
        }
        String owner = idOfEmail(email);
        if (owner != null) {
            return credentials.get(owner).has("password")
                    ? Reply.error(422, "This email address is already registered")
                    : Reply.error(409, "This email address signs in with Facebook");
        }
        JsonObject user = createUser(email, string(request, "password"), string(request, "first_name"), string(request, "last_name"), language);
        keepBirthday(user.get("id").getAsString(), string(request, "birthday"));
        sendVerification(user.get("id").getAsString());
        return Reply.json(201, user);
    }

    /**
     * Signs a Facebook account up, or in if it signed up before; the session comes in the
     * X-GC-* headers. A new account needs names and a birthday (400), an age of 15 (403), and an
     * email address, if any, that no account has: 409 (and an email to link the accounts) if an
     * account with a password has it, 422 if another Facebook account does.
     */
    private Reply registerWithFacebook(JsonObject request, String language) {
        String facebookId = string(request.getAsJsonObject("auth_response"), "user_id");
        String id = facebookIds.get(facebookId);
        if (id == null) {
            String email = string(request, "email");
            String birthday = string(request, "birthday");
            if (string(request, "first_name") == null || string(request, "last_name") == null || birthday == null) {
                return Reply.error(400, "Names and a birthday are needed");
            }
            String owner = email == null ? null : idOfEmail(email);
            if (owner != null && credentials.get(owner).has("password")) {
                sendEmail(email, "facebook_link", UUID.randomUUID().toString());
                return Reply.error(409, "Confirm this email address to link your Facebook account");
            } else if (owner != null) {
                return Reply.error(422, "This email address is already registered");
            }
            String[] date = birthday.split("-");
            if (LocalDate.of(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]))
                    .plusYears(15).isAfter(LocalDate.now())) {
                return Reply.error(403, "You must be 15 or older to join");
            }
            id = createUser(email, null, string(request, "first_name"), string(request, "last_name"), language).get("id").getAsString();
            facebookIds.put(facebookId, id);
            keepBirthday(id, birthday);
            if (email != null) {
                sendVerification(id);
            }
        }
        JsonObject session = session(id);
        return Reply.json(200, users.get(id))
                .header("X-GC-access_token", session.get("access_token").getAsString())
                .header("X-GC-refresh-token", session.get("refresh_token").getAsString())
                .header("X-GC-expires-in", session.get("expires_in").getAsString());
    }

    /** Keeps the birthday given at sign-up in the user's profile. */
    private void keepBirthday(String userId, String birthday) {
        JsonObject property = new JsonObject();
        property.addProperty("value", birthday);
        server.profiles.save(profiles.get(userId), "birthday", property);
    }

    /** Sends the user a new email verification code, to the address they have. */
    void sendVerification(String userId) {
        String code = UUID.randomUUID().toString();
        verificationCodes.put(code, userId);
        sendEmail(string(credentials.get(userId), "email"), "verification", code);
    }

    private void sendEmail(String to, String kind, String code) {
        JsonObject email = new JsonObject();
        email.addProperty("to", to);
        email.addProperty("kind", kind);
        email.addProperty("code", code);
        emails.add(email);
    }

    /** The string at key, or null where it is missing or null. */
    static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    /**
     * Creates a user with an email address and a password, as signing up does, whose preferred
     * language is the one asked for (Accept-Language) where the backend offers it; returns it.
     */
    JsonObject createUser(String email, String password, String firstName, String lastName, String language) {
        String id = String.valueOf(++lastUserId);
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("first_name", firstName);
        user.addProperty("last_name", lastName);
        user.addProperty("name", firstName + " " + lastName);
        user.addProperty("authentication_level", 0);
        users.put(id, user);
        JsonObject credential = new JsonObject();
        if (email != null) {
            credential.addProperty("email", email);
        }
        if (password != null) {
            credential.addProperty("password", password);
        }
        credentials.put(id, credential);
        profiles.put(id, new JsonObject());
        JsonObject preferred = new JsonObject();
        preferred.addProperty("value", Arrays.asList(Lists.LANGUAGES).contains(language) ? language : Lists.LANGUAGES[0]);
        server.profiles.save(profiles.get(id), "preferred_language", preferred);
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
        String id = idOfEmail(email);
        return id != null && password.equals(string(credentials.get(id), "password")) ? id : null;
    }

    /** The id of the user with this email address, or null. */
    String idOfEmail(String email) {
        for (Map.Entry<String, JsonObject> credential : credentials.entrySet()) {
            if (email.equalsIgnoreCase(string(credential.getValue(), "email"))) {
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
