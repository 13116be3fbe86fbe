/*
 * The stand-in backend's channels: the channel list the app pages through, sorted by name, and
 * the channels each user follows.
 */
package stubserver;

import com.google.gson.JsonObject;
import stubserver.BackendServer.Reply;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Channels {

    final List<JsonObject> all = new ArrayList<>();
    /** The ids of the channels each user follows, by user id. */
    final Map<String, Set<Integer>> following = new HashMap<>();
    /** The names of the channels' categories; a category's id is its place here, from 1. */
    final List<String> categories = new ArrayList<>();

    Channels(BackendServer server) {
        server.route("GET", "/api/channels.json", call -> {
            List<JsonObject> sorted = new ArrayList<>(all);
            sorted.sort(Comparator.comparing(channel -> channel.get("name").getAsString()));
            return Reply.page(call, sorted);
        });
    }

    /** A new public channel of that name and category; returns it. */
    JsonObject create(String name, String category) {
        if (!categories.contains(category)) {
            categories.add(category);
        }
        JsonObject kind = new JsonObject();
        kind.addProperty("id", categories.indexOf(category) + 1);
        kind.addProperty("name", category);
        JsonObject channel = new JsonObject();
        channel.addProperty("id", all.size() + 1);
        channel.addProperty("name", name);
        channel.addProperty("type", "public");
        channel.addProperty("allow_public_posting", true);
        channel.add("category", kind);
        all.add(channel);
        return channel;
    }

    JsonObject byId(int id) {
        return all.stream().filter(channel -> channel.get("id").getAsInt() == id).findFirst().orElse(null);
    }

    Set<Integer> followedBy(String userId) {
        return following.getOrDefault(userId, Set.of());
    }
}
