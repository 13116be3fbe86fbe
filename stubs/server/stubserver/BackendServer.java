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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    final Gson gson = new Gson();
    /** The app versions the launcher's lockdown check reads: {version, enabled}. */
    final JsonArray versions = new JsonArray();

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    final Accounts accounts = new Accounts(this);
    final Posts posts = new Posts(this);
    final Channels channels = new Channels(this);
    final Scholarships scholarships = new Scholarships(this);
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
        JsonObject user = accounts.createUser(email, password, firstName, lastName);
        user.addProperty("authentication_level", level);
        return accounts.session(user.get("id").getAsString());
    }

    /**
     * Keeps a property in the profile of the user signed up with that email, as they would save it
     * from the app: key is the profile's key (about_me, email, phone, ...), property its JSON
     * {value, profile, is_public}. Returns the user's id.
     */
    public synchronized String saveProperty(String email, String key, String property) {
        String id = accounts.credentials.entrySet().stream()
                .filter(credential -> credential.getValue().get("email").getAsString().equalsIgnoreCase(email))
                .findFirst().get().getKey();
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

    void route(String method, String pathPattern, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathPattern), handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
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
        byte[] body = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
        if (reply.status == 204) {
            exchange.sendResponseHeaders(204, -1);
        } else {
            exchange.sendResponseHeaders(reply.status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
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
        final String body;
        final String contentType;
        final Map<String, String> headers = new LinkedHashMap<>();
        /** A body that is not text (a file), sent in place of body. */
        byte[] bytes;

        Reply(int status, String body, String contentType) {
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

        static Reply bytes(String contentType, byte[] bytes) {
            Reply reply = new Reply(200, "", contentType);
            reply.bytes = bytes;
            return reply;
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
