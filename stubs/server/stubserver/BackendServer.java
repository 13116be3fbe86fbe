/*
 * Stand-in for the app's backend, which can't be had here: the api and oauth hosts, the social hub
 * host, the documents and the version list the launcher checks. A small HTTP server on loopback
 * that keeps in memory what it is sent and answers from that. The tests and the start command
 * start it; the setting socialexchange.server (UrlUtil.onServer) points the app's hosts at it.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    final Gson gson = new Gson();
    /** The app versions the launcher's lockdown check reads: {version, enabled}. */
    final JsonArray versions = new JsonArray();

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private volatile long lastAnswered = System.currentTimeMillis();
    /** The requests kept unanswered, by path, while a test holds that path (hold, release). */
    private final Map<String, List<HttpExchange>> held = new HashMap<>();

    final Accounts accounts = new Accounts(this);
    final Connections connections = new Connections(this);
    final Posts posts = new Posts(this);
    final Channels channels = new Channels(this);
    final Scholarships scholarships = new Scholarships(this);
    final Notifications notifications = new Notifications(this);
    final Lists lists = new Lists(this);
    final Documents documents = new Documents(this);
    final Media media = new Media(this);
    final Profiles profiles = new Profiles(this);

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        route("GET", "/current/android.json", call -> Reply.json(200, versions));
    }

    /** Starts a server on a free loopback port. */
    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer();
        server.http.start();
        return server;
    }

    /** The base url the socialexchange.server setting takes. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Signs a new user up with an email address and a password, with email verified at level 1
     * unless level says otherwise; returns a session {access_token, refresh_token, ...} for them.
     */
    public synchronized JsonObject signUp(String email, String password, String firstName, String lastName, int level) {
        JsonObject user = accounts.createUser(email, password, firstName, lastName, Lists.LANGUAGES[0]);
        user.addProperty("authentication_level", level);
        return accounts.session(user.get("id").getAsString());
    }

    /** Gives the user with that email a network of their own, named name; returns its id. */
    public synchronized int addNetwork(String email, String name) {
        return connections.addNetwork(accounts.idOfEmail(email), name).get("id").getAsInt();
    }

    /** Puts the other user into one of the user's networks, which makes them the user's connection. */
    public synchronized void connect(String email, String otherEmail, int networkId) {
        connections.members.get(networkId).add(accounts.idOfEmail(otherEmail));
    }

    /** The user's connections, each with the network they are in, as the app is given them. */
    public synchronized JsonArray connections(String email) {
        return connections.of(accounts.users.get(accounts.idOfEmail(email)));
    }

    /** The invitations users sent, in order: network invitations and email referrals. */
    public synchronized List<JsonObject> invitations() {
        return new ArrayList<>(connections.invitations);
    }

    /**
     * A notification for the user with that email address, made by what the other user (the
     * initiator) did there: its type (post_reaction, connection_invite...), message and the url of
     * what it is about; a connection invite carries the invitation of that id (else null). It is
     * pushed to the devices the user registered. Returns its id.
     */
    public synchronized int addNotification(String email, String type, String initiatorEmail, String message, String url, Integer invitationId) {
        JsonObject invitation = null;
        if (invitationId != null) {
            invitation = new JsonObject();
            invitation.addProperty("id", invitationId);
        }
        return notifications.record(accounts.idOfEmail(email), type, accounts.idOfEmail(initiatorEmail), message, url, invitation).get("id").getAsInt();
    }

    /** The notifications of the user with that email address, newest first, as the backend keeps them. */
    public synchronized List<JsonObject> notifications(String email) {
        return new ArrayList<>(notifications.all.getOrDefault(accounts.idOfEmail(email), List.of()));
    }

    /** The device tokens the user with that email address registered for push messages. */
    public synchronized Set<String> devices(String email) {
        return new HashSet<>(accounts.devices.getOrDefault(accounts.idOfEmail(email), Set.of()));
    }

    /** The push messages the backend sent, in order: {to (a device token), data}. */
    public synchronized List<JsonObject> pushes() {
        return new ArrayList<>(notifications.pushes);
    }

    /** A new public channel of that name and category; returns its id. */
    public synchronized int addChannel(String name, String category) {
        return channels.create(name, category).get("id").getAsInt();
    }

    /** The user with that email address follows the channel. */
    public synchronized void follow(String email, int channelId) {
        channels.following.computeIfAbsent(accounts.idOfEmail(email), id -> new java.util.HashSet<>()).add(channelId);
    }

    /**
     * A post the user with that email address made, in the channel, or in their news feed when
     * channelId is null; returns its id.
     */
    public synchronized int addPost(String email, Integer channelId, String body) {
        JsonObject channel = channelId == null ? null : channels.byId(channelId);
        return posts.post(accounts.users.get(accounts.idOfEmail(email)), channel, body).get("id").getAsInt();
    }

    /** Keeps a file (an image's bytes, its type told by the name) in the media bucket, as a user's upload would be; returns its location. */
    public synchronized String addFile(String name, byte[] bytes) {
        return media.keep(name, bytes);
    }

    /** Has S3 answer the uploads from now on with that status, with or without the Location header (204 with it at first). */
    public synchronized void answerUploads(int status, boolean location) {
        media.uploadStatus = status;
        media.uploadLocation = location;
    }

    /** Adds the image at the location, of that size in pixels, to the post's media. */
    public synchronized void addImage(int postId, String location, int width, int height) {
        JsonObject post = posts.all.get(postId);
        if (!post.has("media")) {
            post.add("media", new JsonArray());
        }
        JsonObject image = Posts.image(location);
        JsonObject size = image.getAsJsonObject("media_collection").getAsJsonObject("original");
        size.addProperty("width", width);
        size.addProperty("height", height);
        post.getAsJsonArray("media").add(image);
    }

    /** Gives the post the preview of a link it shows: a JSON {url, type, title, description, providerUrl, providerName, image}. */
    public synchronized void setLink(int postId, String link) {
        posts.all.get(postId).add("link", new JsonParser().parse(link));
    }

    /** The reasons users flagged the post for, by the flagging user's id. */
    public synchronized Map<String, String> flags(int postId) {
        return new HashMap<>(posts.flags.getOrDefault(postId, Map.of()));
    }

    /** A new scholarship of that name, open for applications; returns its id. */
    public synchronized int addScholarship(String name) {
        return scholarships.create(name).get("id").getAsInt();
    }

    /** Whether the user with that email address applied to the scholarship. */
    public synchronized boolean applied(String email, int scholarshipId) {
        return scholarships.applications.contains(scholarshipId + "/" + accounts.idOfEmail(email));
    }

    /** Keeps the requests for that path unanswered, as a slow backend would, until release. */
    public synchronized void hold(String path) {
        held.put(path, new ArrayList<>());
    }

    /** Answers the requests held for that path, and the next ones at once. */
    public void release(String path) throws IOException {
        List<HttpExchange> waiting;
        synchronized (this) {
            waiting = held.remove(path);
        }
        for (HttpExchange exchange : waiting) {
            serve(exchange);
        }
    }

    /** Whether no request was answered for that long: the app's calls are done. */
    public boolean quietFor(long millis) {
        return System.currentTimeMillis() - lastAnswered >= millis;
    }

    /** The channel requests users sent, in order. */
    public synchronized List<JsonObject> channelRequests() {
        return new ArrayList<>(channels.requests);
    }

    /** The codes of the emails of a kind ("verification", "password_reset", "facebook_link") sent to the address, oldest first. */
    public synchronized List<String> emailsTo(String address, String kind) {
        List<String> codes = new ArrayList<>();
        for (JsonObject email : accounts.emails) {
            if (address.equals(Accounts.string(email, "to")) && kind.equals(Accounts.string(email, "kind"))) {
                codes.add(Accounts.string(email, "code"));
            }
        }
        return codes;
    }

    /** Whether the password is the one of the account with this email address. */
    public synchronized boolean passwordIs(String email, String password) {
        return accounts.idOfCredentials(email, password) != null;
    }

    /** Lets every access token handed out expire, as their lifetime running out does; refresh tokens stay good. */
    public synchronized void expireAccessTokens() {
        accounts.tokens.clear();
    }

    /**
     * Keeps a property in the profile of the user signed up with that email, as they would save it
     * from the app: key is the profile's key (about_me, email, phone, ...), property its JSON
     * {value, profile, is_public}. Returns the user's id.
     */
    public synchronized String saveProperty(String email, String key, String property) {
        String id = accounts.idOfEmail(email);
        profiles.save(accounts.profiles.get(id), key, new JsonParser().parse(property).getAsJsonObject());
        return id;
    }

    /** Lists an app version as enabled or disabled, as the version list is edited on the backend. */
    public synchronized void setVersion(String version, boolean enabled) {
        JsonObject entry = new JsonObject();
        entry.addProperty("version", version);
        entry.addProperty("enabled", enabled);
        versions.add(entry);
    }

    /** Ends a session, as signing out on another device does: its access token is refused from then on. */
    public synchronized void endSession(String accessToken) {
        accounts.tokens.remove(accessToken);
    }

    /** A new channel of a publisher, whose site it names; returns its id. */
    public synchronized int addPublisherChannel(String name, String category, String publisherSite) {
        return channels.createPublisher(name, category, publisherSite).get("id").getAsInt();
    }

    /** How many users follow a channel. */
    public synchronized int followers(int channelId) {
        return (int) channels.following.values().stream().filter(ids -> ids.contains(channelId)).count();
    }

    /** Links a social network account (youtube, facebook, instagram, twitter) and its posts to a channel. */
    public synchronized void addSocialNetwork(int channelId, String network, long subscribers, String... postTitles) {
        channels.addSocialNetwork(channelId, network, subscribers, postTitles);
    }

    /** Adds fields (JSON: its media, link...) to a post on the channel's social network, by its place there (0 the newest). */
    public synchronized void editSocialPost(int channelId, String network, int index, String fields) {
        JsonObject post = channels.hubPosts.get(channelId + "/" + network).get(index);
        new JsonParser().parse(fields).getAsJsonObject().entrySet().forEach(field -> post.add(field.getKey(), field.getValue()));
    }

    void route(String method, String pathPattern, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathPattern), handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        synchronized (this) {
            List<HttpExchange> waiting = held.get(exchange.getRequestURI().getRawPath());
            if (waiting != null) {
                waiting.add(exchange);
                return;
            }
        }
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (RuntimeException e) {
            reply = Reply.error(500, "500 Error on the backend");
        }
        exchange.getResponseHeaders().add("Content-Type", reply.contentType);
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().add(header.getKey(), header.getValue());
        }
        byte[] body = reply.body;
        if (reply.status == 204) {
            exchange.sendResponseHeaders(204, -1);
        } else {
            exchange.sendResponseHeaders(reply.status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
        lastAnswered = System.currentTimeMillis();
    }

    private synchronized Reply dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(path);
            if (route.method.equals(exchange.getRequestMethod()) && matcher.matches()) {
                return route.handler.handle(new Call(exchange, matcher));
            }
        }
        return Reply.error(404, "No route for " + exchange.getRequestMethod() + " " + path);
    }

    interface Handler {
        Reply handle(Call call) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    /** One request: its path parameters, query, headers and raw body. */
    static final class Call {
        final HttpExchange exchange;
        final Matcher path;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;

        Call(HttpExchange exchange, Matcher path) throws IOException {
            this.exchange = exchange;
            this.path = path;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
            body = exchange.getRequestBody().readAllBytes();
        }

        String param(int group) {
            return URLDecoder.decode(path.group(group), StandardCharsets.UTF_8);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonElement json() {
            return body.length == 0 ? new JsonObject() : new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
        }

        int intQuery(String name, int otherwise) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
        }
    }

    /** An answer: a status, a body (JSON unless said otherwise) and extra headers. */
    static final class Reply {
        final int status;
        final byte[] body;
        final String contentType;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String body, String contentType) {
            this(status, body.getBytes(StandardCharsets.UTF_8), contentType);
        }

        Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, body.toString(), "application/json; charset=UTF-8");
        }

        static Reply html(String body) {
            return new Reply(200, body, "text/html; charset=UTF-8");
        }

        /** The backend's error body: {code, message} (RetrofitErrorHandler reads it as its Error). */
        static Reply error(int status, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("code", status);
            error.addProperty("message", message);
            return json(status, error);
        }

        /** The page the request's count and page ask for (page 1 first, count 20 unless given). */
        static Reply page(Call call, List<JsonObject> items) {
            int count = call.intQuery("count", 20);
            int from = Math.min(items.size(), (call.intQuery("page", 1) - 1) * count);
            JsonArray page = new JsonArray();
            items.subList(from, Math.min(items.size(), from + count)).forEach(page::add);
            return json(200, page);
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
