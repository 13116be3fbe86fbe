/*
 * The stand-in backend's connections: who is in which of a user's networks (a user's connections
 * are the members of their networks), the people search, the network invitations and the email
 * referrals users sent.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.BackendServer.Reply;

class Connections {

    private final Accounts accounts;
    /** Each network's members (user ids), by network id. */
    final Map<Integer, Set<String>> members = new HashMap<>();
    /** Invitations sent, in order: to a network {id, from, to, type, network}, by email {from, email, url}. */
    final List<JsonObject> invitations = new ArrayList<>();
    private int lastId;

    Connections(BackendServer server) {
        accounts = server.accounts;
        server.route("GET", "/api/users", call -> accounts.signedIn(call, user -> Reply.json(200, of(user))));
        server.route("GET", "/api/users/search", call -> accounts.signedIn(call, user -> {
            String search = call.query.getOrDefault("search", "").toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonObject other : accounts.users.values()) {
                if (other != user && !search.isEmpty() && other.get("name").getAsString().toLowerCase().contains(search)) {
                    found.add(connection(other.get("id").getAsString(), networkOf(user, other.get("id").getAsString())));
                }
            }
            return Reply.json(200, found);
        }));
        server.route("POST", "/api/users/([^/]+)/invitations", call -> accounts.signedIn(call, user -> {
            String to = call.param(1);
            if (!accounts.users.containsKey(to)) {
                return Reply.error(404, "No such user");
            }
            JsonArray sent = new JsonArray();
            for (JsonElement element : call.json().getAsJsonArray()) {
                JsonObject invitation = element.getAsJsonObject().deepCopy();
                if (invitation.has("network") && network(user, invitation.get("network").getAsInt()) == null) {
                    return Reply.error(400, "Not one of your networks");
                }
                invitation.addProperty("id", ++lastId);
                invitation.add("from", user.get("id"));
                invitation.addProperty("to", to);
                sent.add(invitation);
            }
            for (JsonElement invitation : sent) {
                invitations.add(invitation.getAsJsonObject());
                if (invitation.getAsJsonObject().has("network")) {
                    server.notifications.record(to, "connection_invite", user.get("id").getAsString(),
                        user.get("name").getAsString() + " invited you to connect", server.url() + "/profile/" + user.get("id").getAsString(),
                            invitation.getAsJsonObject());
                }
            }
            return Reply.json(201, sent);
        }));
        server.route("PUT", "/api/users/me/networks/(\\d+)/members", call -> accounts.signedIn(call, user -> {
            JsonObject network = network(user, Integer.parseInt(call.param(1)));
            if (network == null) {
                return Reply.error(404, "No such network");
            }
            for (JsonElement member : call.json().getAsJsonArray()) {
                String id = member.getAsJsonObject().get("user_id").getAsString();
                if (networkOf(user, id) == null) {
                    return Reply.error(400, "Not one of your connections");
                }
                members.get(networkOf(user, id).get("id").getAsInt()).remove(id);
                members.get(network.get("id").getAsInt()).add(id);
            }
            return Reply.json(200, network);
        }));
        server.route("DELETE", "/api/users/me/networks/(\\d+)/members/([^/]+)", call -> accounts.signedIn(call, user -> {
            JsonObject network = network(user, Integer.parseInt(call.param(1)));
            if (network == null || !members.get(network.get("id").getAsInt()).remove(call.param(2))) {
                return Reply.error(404, "No such member");
            }
            return new Reply(204, "", "application/json");
        }));
        server.route("POST", "/api/users/referrals", call -> accounts.signedIn(call, user -> {
            JsonObject referral = call.json().getAsJsonObject();
            if (!referral.has("email") || referral.getAsJsonArray("email").size() == 0) {
                return Reply.error(400, "No email address");
            }
            referral.add("from", user.get("id"));
            invitations.add(referral);
            return Reply.json(201, referral);
        }));
    }

    /** Adds a network of the user's own; returns it. */
    JsonObject addNetwork(String userId, String name) {
        JsonObject network = new JsonObject();
        network.addProperty("id", ++lastId);
        network.addProperty("name", name);
        network.addProperty("type", "custom");
        accounts.networks.computeIfAbsent(userId, id -> new JsonArray()).add(network);
        members.put(lastId, new LinkedHashSet<>());
        return network;
    }

    /** The user's connections, each with the network they are in. */
    JsonArray of(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement network : networksOf(user)) {
            members.get(network.getAsJsonObject().get("id").getAsInt()).forEach(id -> list.add(connection(id, network)));
        }
        return list;
    }

    /**
     * An accepted invitation connects both: the receiver joins the network the sender invited them
     * to (when the invitation named one), and the sender the receiver's chosen network.
     */
    void accept(int invitationId, String receiverId, String senderId, int receiversNetwork) {
        for (JsonObject invitation : invitations) {
            if (invitation.has("network") && invitation.get("id").getAsInt() == invitationId) {
                members.get(invitation.get("network").getAsInt()).add(receiverId);
            }
        }
        members.get(receiversNetwork).add(senderId);
    }

    private JsonArray networksOf(JsonObject user) {
        return accounts.networks.getOrDefault(user.get("id").getAsString(), new JsonArray());
    }

    /** The user's own network with that id, or null. */
    private JsonObject network(JsonObject user, int id) {
        for (JsonElement network : networksOf(user)) {
            if (network.getAsJsonObject().get("id").getAsInt() == id) {
                return network.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's network the other user is in, or null when they are not connected. */
    private JsonObject networkOf(JsonObject user, String otherId) {
        for (JsonElement network : networksOf(user)) {
            if (members.get(network.getAsJsonObject().get("id").getAsInt()).contains(otherId)) {
                return network.getAsJsonObject();
            }
        }
        return null;
    }

    /** The other user as a user sees them: with the network they are in, if any. */
    private JsonObject connection(String id, JsonElement network) {
        JsonObject user = accounts.users.get(id).deepCopy();
        if (network != null) {
            user.add("connected_network", network);
        }
        return user;
    }
}
