/*
 * The stand-in backend's channels: its catalogue of channels and their categories, who follows
 * which, the channel requests users send, and each channel's social hub (the shapi host: the
 * channel's social networks and their posts).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.BackendServer.Call;
import stubserver.BackendServer.Reply;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

class Channels {

    /** A user may have this many channel requests pending; the check refuses more. */
    static final int PENDING_REQUESTS = 1;

    /** The channels, as the backend keeps them (what is the asking user's is added on answering). */
    final List<JsonObject> all = new ArrayList<>();
    /** The ids of the channels each user follows, by user id. */
    final Map<String, Set<Integer>> following = new HashMap<>();
    /** The names of the channels' categories; a category's id is its place here, from 1. */
    final List<String> categories = new ArrayList<>();
    /** The channel requests sent, each with the id of the user who sent it ("user"). */
    final List<JsonObject> requests = new ArrayList<>();
    /** Each channel's social networks, by channel id. */
    final Map<Integer, JsonArray> networks = new HashMap<>();
    /** The posts on each channel's social networks, newest first, by "channel/network". */
    final Map<String, List<JsonObject>> hubPosts = new HashMap<>();
    private final Accounts accounts;

    Channels(BackendServer server) {
        accounts = server.accounts;
        server.route("GET", "/api/channels.json", call -> Reply.page(call, answer(call, all)));
        server.route("GET", "/api/channels", call -> {
            if (call.header("Authorization") != null && accounts.userOf(call) == null) {
                return Reply.error(401, "Unauthorized");
            }
            String search = call.query.getOrDefault("search", "").toLowerCase();
            return Reply.json(200, array(answer(call, all.stream()
                    .filter(channel -> channel.get("name").getAsString().toLowerCase().contains(search))
                    .collect(Collectors.toList()))));
        });
        server.route("GET", "/api/channels/(\\d+)\\.json", call -> {
            JsonObject channel = byId(Integer.parseInt(call.param(1)));
            return channel == null ? Reply.error(404, "No such channel") : Reply.json(200, answer(call, List.of(channel)).get(0));
        });
        server.route("POST", "/api/channels/(\\d+)/users", call -> accounts.signedIn(call, user -> {
            int id = Integer.parseInt(call.param(1));
            if (byId(id) == null) {
                return Reply.error(404, "No such channel");
            }
            if (user.get("authentication_level").getAsInt() == 0) {
                return Reply.error(403, "Verify your email address to subscribe to channels");
            }
            following.computeIfAbsent(user.get("id").getAsString(), key -> new HashSet<>()).add(id);
            return Reply.json(201, new JsonObject());
        }));
        server.route("DELETE", "/api/channels/(\\d+)/users", call -> accounts.signedIn(call, user -> {
            following.getOrDefault(user.get("id").getAsString(), new HashSet<>()).remove(Integer.parseInt(call.param(1)));
            return Reply.json(200, new JsonObject());
        }));
        server.route("GET", "/api/users/me/channels", call -> accounts.signedIn(call, user -> Reply.page(call,
                answer(call, all.stream().filter(channel -> followedBy(user.get("id").getAsString()).contains(channel.get("id").getAsInt()))
                        .collect(Collectors.toList())))));
        server.route("GET", "/api/categories", call -> {
            List<JsonObject> sorted = new ArrayList<>();
            categories.forEach(name -> sorted.add(category(name)));
            sorted.sort(Comparator.comparing(category -> category.get("name").getAsString()));
            return Reply.json(200, array(sorted));
        });
        server.route("GET", "/api/channels_requests_check", call -> accounts.signedIn(call, user -> {
            if (pendingRequests(user) >= PENDING_REQUESTS) {
                return Reply.error(400, "Too many pending channel requests");
            }
            JsonObject check = new JsonObject();
            check.addProperty("canCreate", true);
            return Reply.json(200, check);
        }));
        server.route("POST", "/api/channels_requests", call -> accounts.signedIn(call, user -> {
            if (pendingRequests(user) >= PENDING_REQUESTS) {
                return Reply.error(400, "Too many pending channel requests");
            }
            JsonObject request = call.json().getAsJsonObject();
            request.addProperty("id", requests.size() + 1);
            request.addProperty("user", user.get("id").getAsString());
            request.addProperty("status", "pending");
            requests.add(request);
            return Reply.json(201, request);
        }));
        // The social hub host: a channel's networks (network=all), or a page of one network's
        // posts, those after the post last_item names.
        server.route("GET", "/", call -> {
            int channel = call.intQuery("channel", 0);
            String network = call.query.getOrDefault("network", "all");
            if (network.equals("all")) {
                return Reply.json(200, networks.getOrDefault(channel, new JsonArray()));
            }
            List<JsonObject> posts = hubPosts.getOrDefault(channel + "/" + network.toLowerCase(), List.of());
            String last = call.query.get("last_item");
            int from = 0;
            for (int i = 0; last != null && i < posts.size(); i++) {
                if (posts.get(i).get("id").getAsString().equals(last)) {
                    from = i + 1;
                }
            }
            return Reply.json(200, array(posts.subList(from, Math.min(posts.size(), from + call.intQuery("count", 20)))));
        });
    }

    /** A new public channel of that name and category; returns it. */
    JsonObject create(String name, String category) {
        if (!categories.contains(category)) {
            categories.add(category);
        }
        JsonObject channel = new JsonObject();
        channel.addProperty("id", all.size() + 1);
        channel.addProperty("name", name);
        channel.addProperty("type", "public");
        channel.addProperty("allow_public_posting", true);
        channel.add("category", category(category));
        channel.addProperty("description", "");
        channel.addProperty("minimum_age", 0);
        channel.addProperty("created_at", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        all.add(channel);
        return channel;
    }

    /** A new channel of a publisher, whose site and logo it shows; returns it. */
    JsonObject createPublisher(String name, String category, String publisherSite) {
        JsonObject channel = create(name, category);
        channel.addProperty("type", "publisher");
        JsonObject site = new JsonObject();
        site.addProperty("host", publisherSite);
        channel.add("publisher_site", site);
        JsonObject logo = new JsonObject();
        logo.addProperty("location", publisherSite + "/logo.png");
        JsonObject sizes = new JsonObject();
        sizes.add("normal", logo);
        JsonObject icon = new JsonObject();
        icon.addProperty("type", "logo");
        icon.add("media_collection", sizes);
        channel.add("icon", icon);
        return channel;
    }

    /** Links a social network account to a channel, with the posts on it, newest first. */
    void addSocialNetwork(int channelId, String name, long subscribers, String... postTitles) {
        JsonObject network = new JsonObject();
        network.addProperty("id", channelId + "-" + name);
        network.addProperty("name", name);
        network.addProperty("title", name + channelId);
        network.addProperty("label", name);
        network.addProperty("href", "https://" + name + ".example/" + name + channelId);
        network.addProperty("subscribers", subscribers);
        networks.computeIfAbsent(channelId, id -> new JsonArray()).add(network);
        List<JsonObject> posts = hubPosts.computeIfAbsent(channelId + "/" + name.toLowerCase(), key -> new ArrayList<>());
        for (String title : postTitles) {
            JsonObject post = new JsonObject();
            post.addProperty("id", network.get("id").getAsString() + "-" + (posts.size() + 1));
            post.addProperty("type", name.toLowerCase());
            post.addProperty("title", title);
            post.addProperty("body", title);
            post.addProperty("created_at", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
            post.addProperty("updated_at", post.get("created_at").getAsString());
            post.addProperty("commentable", false);
            post.addProperty("shareable", true);
            post.add("stats", new JsonObject());
            post.addProperty("url", network.get("href").getAsString() + "/" + (posts.size() + 1));
            post.add("network", network);
            JsonObject author = new JsonObject();
            author.addProperty("name", network.get("label").getAsString());
            post.add("created_by", author);
            posts.add(post);
        }
    }

    JsonObject byId(int id) {
        return all.stream().filter(channel -> channel.get("id").getAsInt() == id).findFirst().orElse(null);
    }

    Set<Integer> followedBy(String userId) {
        return following.getOrDefault(userId, Set.of());
    }

    /** The category with that id. */
    JsonObject category(int id) {
        return category(categories.get(id - 1));
    }

    private JsonObject category(String name) {
        JsonObject category = new JsonObject();
        category.addProperty("id", categories.indexOf(name) + 1);
        category.addProperty("name", name);
        return category;
    }

    private long pendingRequests(JsonObject user) {
        return requests.stream().filter(request -> request.get("user").getAsString().equals(user.get("id").getAsString())
                && request.get("status").getAsString().equals("pending")).count();
    }

    /** The channels by name, each with its followers count and whether the asking user follows it. */
    private List<JsonObject> answer(Call call, List<JsonObject> channels) {
        JsonObject user = accounts.userOf(call);
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject channel : channels) {
            JsonObject copy = channel.deepCopy();
            int id = channel.get("id").getAsInt();
            copy.addProperty("subscribed", user != null && followedBy(user.get("id").getAsString()).contains(id));
            copy.addProperty("subscribed_users", following.values().stream().filter(ids -> ids.contains(id)).count());
            answer.add(copy);
        }
        answer.sort(Comparator.comparing(channel -> channel.get("name").getAsString()));
        return answer;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }
}
