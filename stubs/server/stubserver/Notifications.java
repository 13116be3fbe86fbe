/*
 * The stand-in backend's notifications: those made for each user by what other users do there (a
 * reaction, a reply, a network invitation), which the user's app fetches, marks read and deletes;
 * the acceptance of the invitations they carry; and the push messages sent for them to the devices
 * the user registered.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.BackendServer.Reply;

class Notifications {

    private final BackendServer server;
    /** Each user's notifications, newest first, by user id. */
    final Map<String, List<JsonObject>> all = new HashMap<>();
    /** The push messages sent, in order: {to (a device token), data (its string values)}. */
    final List<JsonObject> pushes = new ArrayList<>();
    private int lastId;

    Notifications(BackendServer server) {
        this.server = server;
        server.route("GET", "/api/users/me/notifications/mobile", call -> server.accounts.signedIn(call, user -> {
            List<String> types = Arrays.asList(call.query.getOrDefault("type", "").split(","));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject notification : of(user)) {
                if (!call.query.containsKey("type") || types.contains(notification.get("type").getAsString())) {
                    list.add(notification);
                }
            }
            return Reply.page(call, list);
        }));
        server.route("PATCH", "/api/users/me/notifications/mobile", call -> server.accounts.signedIn(call, user -> {
            for (JsonElement update : call.json().getAsJsonArray()) {
                JsonObject notification = find(user, update.getAsJsonObject().get("id").getAsInt());
                if (notification != null) {
                    notification.add("status", update.getAsJsonObject().get("status"));
                }
            }
            return Reply.json(200, new JsonObject());
        }));
        server.route("DELETE", "/api/users/me/notifications/mobile/(\\d+)", call -> server.accounts.signedIn(call, user ->
                of(user).remove(find(user, Integer.parseInt(call.param(1))))
                        ? new Reply(204, "", "application/json") : Reply.error(404, "No such notification")));
        server.route("PUT", "/api/users/me/invitations/(\\d+)/accept", call -> server.accounts.signedIn(call, user -> {
            for (JsonObject notification : of(user)) {
                JsonObject invitation = notification.getAsJsonObject("invitation");
                if (invitation != null && invitation.get("id").getAsInt() == Integer.parseInt(call.param(1))) {
                    invitation.addProperty("status", 1);
                    invitation.add("receivers_network", call.json().getAsJsonObject().get("receivers_network"));
                    String id = user.get("id").getAsString();
                    String sender = notification.getAsJsonObject("initiator").get("id").getAsString();
                    server.connections.accept(invitation.get("id").getAsInt(), id, sender, invitation.get("receivers_network").getAsInt());
                    record(sender, "connection_accept", id, user.get("name").getAsString() + " accepted your invitation",
                            server.url() + "/profile/" + id, null);
                    return Reply.json(200, invitation);
                }
            }
            return Reply.error(404, "No such invitation");
        }));
    }

    /**
     * Records a new notification for a user, made by what another user (the initiator) did: its
     * type (post_reaction, feed_post_reply, connection_invite...), its message, the url of what it
     * is about (ending with that item's id), and for a connection invite the invitation {id}; pushes
     * it to each device the user registered. Returns it.
     */
    JsonObject record(String userId, String type, String initiatorId, String message, String url, JsonObject invitation) {
        JsonObject initiator = new JsonObject();
        JsonObject by = server.accounts.users.get(initiatorId);
        initiator.addProperty("id", initiatorId);
        initiator.add("name", by.get("name"));
        initiator.add("avatar", by.get("avatar"));
        JsonObject notification = new JsonObject();
        notification.addProperty("id", ++lastId);
        notification.addProperty("type", type);
        notification.addProperty("message", message);
        notification.addProperty("url", url);
        notification.add("initiator", initiator);
        if (invitation != null) {
            invitation.addProperty("status", 0);
            notification.add("invitation", invitation);
        }
        notification.addProperty("created_at", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        notification.addProperty("status", "new");
        all.computeIfAbsent(userId, id -> new ArrayList<>()).add(0, notification);

        JsonObject data = new JsonObject();
        for (String key : new String[]{"id", "type", "message", "url"}) {
            data.addProperty(key, notification.get(key).getAsString());
        }
        data.addProperty("initiator", initiator.toString());
        for (String token : server.accounts.devices.getOrDefault(userId, Set.of())) {
            JsonObject push = new JsonObject();
            push.addProperty("to", token);
            push.add("data", data);
            pushes.add(push);
        }
        return notification;
    }

    List<JsonObject> of(JsonObject user) {
        return all.computeIfAbsent(user.get("id").getAsString(), id -> new ArrayList<>());
    }

    private JsonObject find(JsonObject user, int id) {
        for (JsonObject notification : of(user)) {
            if (notification.get("id").getAsInt() == id) {
                return notification;
            }
        }
        return null;
    }
}
