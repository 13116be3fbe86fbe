/*
 * Stand-in for the server of the feedback SDK (com.norvavo.android), which can't be had here:
 * device/identify, device/login, device/messages (Basic auth) and the attachment uploads it hands
 * out as upload_urls. A small HTTP server on loopback that keeps the applications, their testers,
 * the sessions, the messages and the attachments in memory and answers from them. Tests start it;
 * Configuration.serverURL points the SDK at it.
 */
package norvavo;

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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class FeedbackServer {

    private final HttpServer http;
    private final Map<String, Application> applications = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    /** The upload slots handed out, by the id in their url. */
    private final Map<String, Attachment> attachments = new LinkedHashMap<>();

    private FeedbackServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
    }

    /** Starts a server on a free loopback port. */
    public static FeedbackServer start() throws IOException {
        FeedbackServer server = new FeedbackServer();
        server.http.start();
        return server;
    }

    /** The base url Configuration.serverURL takes. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers an application for testing under its API key. */
    public synchronized Application addApplication(String apiKey) {
        Application application = new Application();
        applications.put(apiKey, application);
        return application;
    }

    /** The sessions logged in, oldest first. */
    public synchronized List<Session> sessions() {
        return new ArrayList<>(sessions.values());
    }

    /** Every message received, in the order of the sessions, then of their arrival. */
    public synchronized List<JsonObject> messages() {
        List<JsonObject> messages = new ArrayList<>();
        sessions.values().forEach(session -> messages.addAll(session.messages));
        return messages;
    }

    /** The attachments uploaded, in the order they were handed out. */
    public synchronized List<Attachment> uploads() {
        List<Attachment> uploaded = new ArrayList<>();
        attachments.values().stream().filter(attachment -> attachment.content != null).forEach(uploaded::add);
        return uploaded;
    }

    /** An application under test: its bootstrap, testers, test cycles and welcome message. */
    public static class Application {
        /** {permission, configuration: {min_log_level, condition_filters}, update: {link, version}}. */
        public final JsonObject bootstrap = new JsonObject();
        public final JsonArray testCycles = new JsonArray();
        /** The welcome message {hash, message}, or null for none. */
        public JsonObject message;
        /** Identify lists the testers, who then log in by picking themselves, without a password. */
        public boolean listTesters;
        private final Map<String, String[]> testers = new LinkedHashMap<>();

        Application() {
            bootstrap.addProperty("permission", "FULL");
        }

        public void addTester(String email, String password, String name) {
            testers.put(email, new String[] {password, name});
        }

        public void addTestCycle(int id, String name) {
            JsonObject cycle = new JsonObject();
            cycle.addProperty("id", id);
            cycle.addProperty("name", name);
            testCycles.add(cycle);
        }
    }

    /** A login: who, from which condition, and the messages sent in it. */
    public static class Session {
        public final String key = UUID.randomUUID().toString();
        public final String email;
        public final JsonObject request;
        public final List<JsonObject> messages = new ArrayList<>();
        /** The test cycle of the last packet that named one, or -1. */
        public int testCycleId = -1;
        private final Set<String> packets = new LinkedHashSet<>();

        Session(String email, JsonObject request) {
            this.email = email;
            this.request = request;
        }
    }

    /** One file of an issue: handed out as an upload url, filled when uploaded. */
    public static class Attachment {
        public final String issueId;
        public String fileName;
        public byte[] content;

        Attachment(String issueId) {
            this.issueId = issueId;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer;
        try {
            answer = dispatch(exchange.getRequestURI().getPath(), exchange.getRequestHeaders().getFirst("Authorization"),
                    exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody().readAllBytes());
            if (answer == null) {
                status = 404;
                answer = status("NOT_FOUND");
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = status("INTERNAL_ERROR");
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    private synchronized JsonObject dispatch(String path, String authorization, String contentType, byte[] body) {
        if (path.startsWith("/attachments/")) {
            return upload(attachments.get(path.substring("/attachments/".length())), contentType, body);
        }
        JsonObject request = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        String[] credentials = authorization == null ? new String[] {"", ""}
                : new String(Base64.getUrlDecoder().decode(authorization.substring("Basic ".length()).trim()),
                StandardCharsets.UTF_8).split(":", 2);
        switch (path) {
            case "/device/identify":
                return identify(request);
            case "/device/login":
                return login(request, credentials);
            case "/device/messages":
                return messages(request);
            default:
                return null;
        }
    }

    /** The bootstrap, the testers to pick from (if listed) and the welcome message. */
    private JsonObject identify(JsonObject request) {
        Application application = applications.get(string(request, "application_key"));
        if (application == null) {
            return status("BAD_APPLICATION");
        }
        JsonObject answer = status("OK");
        answer.add("bootstrap", application.bootstrap);
        JsonArray users = new JsonArray();
        if (application.listTesters) {
            application.testers.forEach((email, tester) -> {
                JsonObject user = new JsonObject();
                user.addProperty("email", email);
                user.addProperty("name", tester[1]);
                user.addProperty("avatar", "");
                users.add(user);
            });
        }
        answer.add("users", users);
        if (application.message != null) {
            answer.add("message", application.message);
        }
        return answer;
    }

    /**
     * A tester with their password (or without one where the testers are listed), or anyone as
     * anonymous@..., gets a new session.
     */
    private JsonObject login(JsonObject request, String[] credentials) {
        Application application = applications.get(string(request, "application_key"));
        if (application == null) {
            return status("BAD_APPLICATION");
        }
        String[] tester = application.testers.get(credentials[0]);
        boolean anonymous = credentials[0].startsWith("anonymous@");
        boolean passwordOk = application.listTesters || credentials.length == 2 && tester != null && tester[0].equals(credentials[1]);
        if (!anonymous && (tester == null || !passwordOk)) {
            return status("BAD_CREDENTIALS");
        }
        Session session = new Session(credentials[0], request);
        sessions.put(session.key, session);
        JsonObject answer = status("OK");
        answer.addProperty("session_key", session.key);
        answer.add("bootstrap", application.bootstrap);
        answer.add("ut_test_cycles", application.testCycles);
        return answer;
    }

    /**
     * Keeps the messages of a packet once (a packet sent again is not kept twice) and hands out an
     * upload url for each attachment of its issues that is not uploaded yet.
     */
    private JsonObject messages(JsonObject request) {
        Session session = sessions.get(string(request, "session_key"));
        if (session == null) {
            return status("BAD_SESSION");
        }
        boolean first = session.packets.add(string(request, "packet_id"));
        if (request.has("ut_test_cycle_id")) {
            session.testCycleId = request.get("ut_test_cycle_id").getAsInt();
        }
        JsonObject uploadUrls = new JsonObject();
        for (JsonElement element : request.getAsJsonArray("messages")) {
            JsonObject message = element.getAsJsonObject();
            JsonObject data = message.getAsJsonObject("data");
            if (first) {
                session.messages.add(message);
                for (int i = 0; data.has("num_attachments") && i < data.get("num_attachments").getAsInt(); i++) {
                    attachments.put(UUID.randomUUID().toString(), new Attachment(string(data, "issue_id")));
                }
            }
            JsonArray urls = new JsonArray();
            attachments.forEach((id, attachment) -> {
                if (attachment.issueId.equals(string(data, "issue_id")) && attachment.content == null) {
                    urls.add(url() + "/attachments/" + id);
                }
            });
            if (urls.size() > 0) {
                uploadUrls.add(string(data, "issue_id"), urls);
            }
        }
        JsonObject answer = status("OK");
        if (uploadUrls.size() > 0) {
            answer.add("upload_urls", uploadUrls);
        }
        return answer;
    }

    /** Keeps the file of a multipart/form-data upload in its slot. */
    private JsonObject upload(Attachment attachment, String contentType, byte[] body) {
        if (attachment == null) {
            return null;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int headersEnd = text.indexOf("\r\n\r\n");
        int nameStart = text.indexOf("filename=\"") + "filename=\"".length();
        attachment.fileName = text.substring(nameStart, text.indexOf('"', nameStart));
        attachment.content = Arrays.copyOfRange(body, headersEnd + 4, text.indexOf("\r\n" + boundary, headersEnd));
        return status("OK");
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private static JsonObject status(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }
}
