/*
 * The stand-in backend's posts: the posts users made in channels and in their news feed, the
 * replies to them, the reactions (votes, smiles) and views they got, and the feeds the app pages
 * through (trending, following, newsfeed, a user's posts), answered from them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.BackendServer.Call;
import stubserver.BackendServer.Reply;

class Posts {

    /** Every post and reply, oldest first, by id. */
    final Map<Integer, JsonObject> all = new LinkedHashMap<>();
    /** The replies to each post or reply, oldest first. */
    final Map<Integer, List<JsonObject>> replies = new HashMap<>();
    /** The root post each reply belongs to. */
    final Map<Integer, JsonObject> roots = new HashMap<>();
    /** Each post's reactions: the reacting user's id to "upvote", "downvote" or "smile". */
    final Map<Integer, Map<String, String>> reactions = new HashMap<>();
    /** Each post's flags: the flagging user's id to the reason they gave. */
    final Map<Integer, Map<String, String>> flags = new HashMap<>();
    /** How often each post was seen. */
    final Map<Integer, Integer> views = new HashMap<>();
    private final BackendServer server;
    private int lastId;

    Posts(BackendServer server) {
        this.server = server;
        // Trending: channel posts by score (votes up less down, smiles and replies), newest first
        // among equals; type "subscribed" keeps those of the channels the user follows.
        server.route("GET", "/api/trending", call -> {
            JsonObject user = server.accounts.userOf(call);
            Set<Integer> followed = user == null ? Set.of() : server.channels.followedBy(user.get("id").getAsString());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject post : all.values()) {
                if (post.get("scope").getAsString().equals("public channel") && (!"subscribed".equals(call.query.get("type"))
                        || followed.contains(post.getAsJsonObject("channel").get("id").getAsInt()))) {
                    list.add(view(post, user));
                }
            }
            list.sort(Comparator.comparingInt(Posts::score).thenComparingInt(post -> post.get("id").getAsInt()).reversed());
            return Reply.page(call, list);
        });
        // The news feed: the social posts of the user and of their connections, newest first.
        server.route("GET", "/api/newsfeed", call -> server.accounts.signedIn(call, user -> {
            String id = user.get("id").getAsString();
            Set<String> connections = new HashSet<>();
            server.connections.of(user).forEach(connection -> connections.add(connection.getAsJsonObject().get("id").getAsString()));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject post : all.values()) {
                String author = post.getAsJsonObject("created_by").get("id").getAsString();
                if (post.get("scope").getAsString().equals("newsfeed")
                        && (author.equals(id) || connections.contains(author) && sees(post, id))) {
                    list.add(0, view(post, user));
                }
            }
            return Reply.page(call, list);
        }));
        // A user's posts, newest first.
        server.route("GET", "/api/users/(\\d+)/posts", call -> {
            JsonObject user = server.accounts.userOf(call);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject post : all.values()) {
                if (post.getAsJsonObject("created_by").get("id").getAsString().equals(call.param(1))) {
                    list.add(0, view(post, user));
                }
            }
            return Reply.page(call, list);
        });
        // A channel's posts, newest first.
        server.route("GET", "/api/channels/(\\d+)/posts\\.json", call -> {
            JsonObject user = server.accounts.userOf(call);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject post : all.values()) {
                if (post.has("channel") && post.getAsJsonObject("channel").get("id").getAsString().equals(call.param(1))) {
                    list.add(0, view(post, user));
                }
            }
            return Reply.page(call, list);
        });
        // A new post in the user's news feed (visibility, networks and user_exclusions say who of
        // their connections see it) or in a channel; with shared_post_id, a share of that post.
        server.route("POST", "/api/newsfeed", call -> server.accounts.signedIn(call, user -> write(call, user, null)));
        server.route("POST", "/api/channels/(\\d+)/posts", call -> server.accounts.signedIn(call, user -> {
            JsonObject channel = server.channels.byId(Integer.parseInt(call.param(1)));
            return channel == null ? Reply.error(404, "No such channel") : write(call, user, channel);
        }));
        // Its author's edit of a post: what the request sends of its title, body, flags and link.
        server.route("PUT", "/api/posts/(\\d+)", call -> server.accounts.signedIn(call, user -> {
            JsonObject post = all.get(Integer.parseInt(call.param(1)));
            if (post == null) {
                return Reply.error(404, "Post not found");
            }
            if (!isAuthor(post, user)) {
                return Reply.error(403, "Only its author can edit a post");
            }
            fill(post, call.json().getAsJsonObject());
            post.addProperty("updated_at", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
            return Reply.json(200, view(post, user));
        }));
        // A preview of the web page at the url.
        server.route("GET", "/api/scrape/url", call -> {
            JsonObject page = scrape(call.query.get("url"));
            return page == null ? Reply.error(422, "The page can't be read") : Reply.json(200, page);
        });
        server.route("GET", "/api/posts/(\\d+)\\.json", call -> {
            JsonObject post = all.get(Integer.parseInt(call.param(1)));
            return post == null ? Reply.error(404, "Post not found") : Reply.json(200, view(post, server.accounts.userOf(call)));
        });
        // The author deletes their post, or reply, with the replies under it.
        server.route("DELETE", "/api/posts/(\\d+)", call -> server.accounts.signedIn(call, user -> {
            JsonObject post = all.get(Integer.parseInt(call.param(1)));
            if (post == null || !isAuthor(post, user)) {
                return post == null ? Reply.error(404, "Post not found") : Reply.error(403, "You can't delete this post");
            }
            remove(post);
            return Reply.json(200, new JsonObject());
        }));
        server.route("GET", "/api/posts/(\\d+)/replies(\\.json)?", call -> {
            JsonObject user = server.accounts.userOf(call);
            List<JsonObject> list = new ArrayList<>();
            replies.getOrDefault(Integer.parseInt(call.param(1)), List.of()).forEach(reply -> list.add(view(reply, user)));
            return Reply.page(call, list);
        });
        server.route("POST", "/api/posts/(\\d+)/replies(\\.json)?", call -> server.accounts.signedIn(call, user -> {
            JsonObject target = all.get(Integer.parseInt(call.param(1)));
            if (target == null) {
                return Reply.error(404, "Post not found");
            }
            if (user.get("authentication_level").getAsInt() < 1) {
                return Reply.error(403, "Verify your email address to reply");
            }
            JsonArray media = new JsonArray();
            String body;
            if (call.header("Content-Type").startsWith("multipart/form-data")) {
                Map<String, byte[]> parts = parts(call);
                body = new String(parts.getOrDefault("body", new byte[0]), StandardCharsets.UTF_8);
                if (parts.containsKey("media[]")) {
                    media.add(image(server.media.keep("reply.jpg", parts.get("media[]"))));
                }
            } else {
                body = call.json().getAsJsonObject().get("body").getAsString();
            }
            JsonObject root = roots.getOrDefault(target.get("id").getAsInt(), target);
            JsonObject reply = create(user, "reply", body, root.get("voteable").getAsBoolean());
            reply.add("media", media);
            roots.put(reply.get("id").getAsInt(), root);
            replies.computeIfAbsent(target.get("id").getAsInt(), id -> new ArrayList<>()).add(reply);
            tellAuthor(target, user, root.get("scope").getAsString().equals("newsfeed") ? "feed_post_reply" : "channel_post_reply",
                    " replied to your post", root);
            return Reply.json(201, view(reply, user));
        }));
        // One reaction per user and post: a new one takes the place of the last.
        server.route("POST", "/api/posts/(\\d+)/reactions", call -> server.accounts.signedIn(call, user -> {
            JsonObject post = all.get(Integer.parseInt(call.param(1)));
            if (post == null) {
                return Reply.error(404, "Post not found");
            }
            String type = call.json().getAsJsonObject().get("type").getAsString();
            boolean vote = !type.equals("smile");
            if (user.get("authentication_level").getAsInt() < 1
                    || vote && (!post.get("voteable").getAsBoolean() || isAuthor(post, user))
                    || !vote && !post.get("smileable").getAsBoolean()) {
                return Reply.error(403, "You can't " + type + " this post");
            }
            reactions.computeIfAbsent(post.get("id").getAsInt(), id -> new HashMap<>()).put(user.get("id").getAsString(), type);
            tellAuthor(post, user, "post_reaction", " reacted to your post", roots.getOrDefault(post.get("id").getAsInt(), post));
            return Reply.json(201, new JsonObject());
        }));
        server.route("DELETE", "/api/posts/(\\d+)/reactions", call -> server.accounts.signedIn(call, user -> {
            reactions.getOrDefault(Integer.parseInt(call.param(1)), new HashMap<>()).remove(user.get("id").getAsString());
            return Reply.json(200, new JsonObject());
        }));
        // A user flags another's post as rude, spam, illegal...; it is kept for the moderators.
        server.route("POST", "/api/posts/(\\d+)/flags", call -> server.accounts.signedIn(call, user -> {
            JsonObject post = all.get(Integer.parseInt(call.param(1)));
            if (post == null) {
                return Reply.error(404, "Post not found");
            }
            if (isAuthor(post, user)) {
                return Reply.error(403, "You can't flag your own post");
            }
            flags.computeIfAbsent(post.get("id").getAsInt(), id -> new HashMap<>())
                    .put(user.get("id").getAsString(), call.json().getAsJsonObject().get("type").getAsString());
            return Reply.json(201, new JsonObject());
        }));
        server.route("POST", "/api/posts/views", call -> {
            for (JsonElement id : call.json().getAsJsonObject().getAsJsonArray("post_ids")) {
                views.merge(id.getAsInt(), 1, Integer::sum);
            }
            return Reply.json(200, new JsonObject());
        });
    }

    /** A new post by the user, in the channel, or in their news feed when channel is null. */
    JsonObject post(JsonObject user, JsonObject channel, String body) {
        JsonObject post = create(user, channel == null ? "newsfeed" : "public channel", body, channel != null);
        if (channel != null) {
            post.add("channel", channel);
            post.add("category", channel.get("category"));
        }
        return post;
    }

    /** A post of the user's from the request, with its images (uploaded ones) and its audience. */
    private Reply write(Call call, JsonObject user, JsonObject channel) {
        if (user.get("authentication_level").getAsInt() < 1) {
            return Reply.error(403, "Verify your email address to post");
        }
        JsonObject request = call.json().getAsJsonObject();
        if (request.has("shared_post_id") && !all.containsKey(request.get("shared_post_id").getAsInt())) {
            return Reply.error(404, "Post not found");
        }
        JsonArray media = new JsonArray();
        for (JsonElement location : request.has("media") ? request.getAsJsonArray("media") : new JsonArray()) {
            if (!server.media.uploaded(location.getAsString())) {
                return Reply.error(422, "No image was uploaded at " + location.getAsString());
            }
            media.add(image(location.getAsString()));
        }
        JsonObject post = post(user, channel, "");
        post.add("media", media);
        fill(post, request);
        for (String key : List.of("visibility", "networks", "user_exclusions", "shared_post_id")) {
            if (request.has(key)) {
                post.add(key, request.get(key));
            }
        }
        if (request.has("category")) {
            post.add("category", server.channels.category(request.get("category").getAsInt()));
        }
        if (request.has("shared_post_id")) {
            post.addProperty("type", "shared");
        }
        return Reply.json(201, view(post, user));
    }

    /** Takes a request's title, body, flags and link: the preview of the page at its url. */
    private static void fill(JsonObject post, JsonObject request) {
        for (String key : List.of("title", "body", "commentable", "shareable")) {
            if (request.has(key)) {
                post.add(key, request.get(key));
            }
        }
        if (request.has("link")) {
            JsonObject page = scrape(request.get("link").getAsString());
            JsonObject link = page == null ? new JsonObject() : page;
            JsonArray images = new JsonArray();
            if (page != null && !page.get("image").isJsonNull()) {
                images.add(image(page.get("image").getAsString()));
            }
            link.add("image", images);
            link.add("url", request.get("link"));
            link.addProperty("type", "link");
            post.add("link", link);
        }
    }

    /** Whether a news feed post's visibility, networks and exclusions leave the user with that id in. */
    private boolean sees(JsonObject post, String id) {
        if (post.has("user_exclusions") && post.getAsJsonArray("user_exclusions").contains(new JsonPrimitive(id))) {
            return false;
        }
        if (!post.has("visibility") || !post.get("visibility").getAsString().equals("custom")) {
            return true;
        }
        for (JsonElement network : post.getAsJsonArray("networks")) {
            if (server.connections.members.get(network.getAsInt()).contains(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The web page at the url as a preview: its title, description, image (og:image) and host
     * (providerUrl); null when it can't be read.
     */
    private static JsonObject scrape(String url) {
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
        JsonObject page = new JsonObject();
        page.addProperty("title", find(html, "<title>([^<]*)</title>"));
        page.addProperty("description", find(html, "<meta name=\"description\" content=\"([^\"]*)\""));
        page.addProperty("image", find(html, "<meta property=\"og:image\" content=\"([^\"]*)\""));
        page.addProperty("providerUrl", URI.create(url).getHost());
        return page;
    }

    private static String find(String html, String pattern) {
        Matcher matcher = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(html);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** Drops the post and, in turn, the replies under it. */
    private void remove(JsonObject post) {
        int id = post.get("id").getAsInt();
        all.remove(id);
        roots.remove(id);
        replies.values().forEach(list -> list.remove(post));
        new ArrayList<>(replies.getOrDefault(id, List.of())).forEach(this::remove);
        replies.remove(id);
    }

    /** Channel posts (and their replies) are voted on, news feed posts smiled at. */
    private JsonObject create(JsonObject user, String scope, String body, boolean voteable) {
        JsonObject post = new JsonObject();
        post.addProperty("id", ++lastId);
        post.addProperty("type", "post");
        post.addProperty("scope", scope);
        post.addProperty("body", body);
        post.addProperty("commentable", true);
        post.addProperty("shareable", true);
        post.addProperty("voteable", voteable);
        post.addProperty("smileable", !voteable);
        String now = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
        post.addProperty("created_at", now);
        post.addProperty("updated_at", now);
        post.add("created_by", user);
        all.put(lastId, post);
        return post;
    }

    /** The post as the user (null when anonymous) sees it: with its stats and what they may do. */
    private JsonObject view(JsonObject post, JsonObject user) {
        int id = post.get("id").getAsInt();
        Map<String, String> reacted = reactions.getOrDefault(id, Map.of());
        JsonObject stats = new JsonObject();
        stats.addProperty("comment_total", replies.getOrDefault(id, List.of()).size());
        stats.addProperty("upvote_total", count(reacted, "upvote"));
        stats.addProperty("downvote_total", count(reacted, "downvote"));
        stats.addProperty("reaction_total", count(reacted, "smile"));
        stats.addProperty("view_total", views.getOrDefault(id, 0));
        stats.addProperty("share_total", 0);
        String mine = user == null ? null : reacted.get(user.get("id").getAsString());
        boolean voter = user != null && post.get("voteable").getAsBoolean() && !isAuthor(post, user);
        boolean smiler = user != null && post.get("smileable").getAsBoolean();
        JsonObject actions = new JsonObject();
        actions.addProperty("upvote", voter && !"upvote".equals(mine));
        actions.addProperty("remove_upvote", "upvote".equals(mine));
        actions.addProperty("downvote", voter && !"downvote".equals(mine));
        actions.addProperty("remove_downvote", "downvote".equals(mine));
        actions.addProperty("smile", smiler && !"smile".equals(mine));
        actions.addProperty("remove_smile", "smile".equals(mine));
        actions.addProperty("delete", user != null && isAuthor(post, user));
        actions.addProperty("reply", post.get("commentable").getAsBoolean());
        actions.addProperty("share", post.get("shareable").getAsBoolean());
        JsonObject answer = post.deepCopy();
        if (post.has("shared_post_id") && all.containsKey(post.get("shared_post_id").getAsInt())) {
            answer.add("shared_post", view(all.get(post.get("shared_post_id").getAsInt()), user));
        }
        answer.add("stats", stats);
        answer.add("user_actions", actions);
        return answer;
    }

    private static int score(JsonObject post) {
        JsonObject stats = post.getAsJsonObject("stats");
        return stats.get("upvote_total").getAsInt() - stats.get("downvote_total").getAsInt()
                + stats.get("reaction_total").getAsInt() + stats.get("comment_total").getAsInt();
    }

    private static int count(Map<String, String> reacted, String type) {
        return (int) reacted.values().stream().filter(type::equals).count();
    }

    /** Notifies a post's author of what another user did to it; the url opens the post it is about. */
    private void tellAuthor(JsonObject post, JsonObject user, String type, String message, JsonObject about) {
        if (!isAuthor(post, user)) {
            server.notifications.record(post.getAsJsonObject("created_by").get("id").getAsString(), type, user.get("id").getAsString(),
                    user.get("name").getAsString() + message, server.url() + "/post/" + about.get("id").getAsInt(), null);
        }
    }

    private static boolean isAuthor(JsonObject post, JsonObject user) {
        return post.getAsJsonObject("created_by").get("id").equals(user.get("id"));
    }

    /** A post image at the location: the media of type "post" the app reads its sizes from. */
    static JsonObject image(String location) {
        JsonObject size = new JsonObject();
        size.addProperty("location", location);
        JsonObject collection = new JsonObject();
        collection.add("original", size);
        collection.add("normal", size);
        JsonObject media = new JsonObject();
        media.addProperty("type", "post");
        media.add("media_collection", collection);
        return media;
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, byte[]> parts(Call call) {
        String boundary = "--" + call.header("Content-Type").replaceFirst(".*boundary=", "");
        // ISO-8859-1 keeps one char per byte, so the parts' bytes come back unchanged.
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        for (String part : body.split("\r\n" + java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            String headers = part.substring(0, Math.max(end, 0));
            if (end >= 0 && headers.contains("name=\"")) {
                String name = headers.replaceFirst("(?s).*?; name=\"([^\"]*)\".*", "$1");
                parts.put(name, part.substring(end + 4).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }
}
