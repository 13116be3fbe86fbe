/*
 * The stand-in backend's media uploads: the signed S3 form it hands out (POST
 * /api/media/aws/signature) and, in S3's place, the bucket the form is posted to (POST /s3, a
 * multipart form answered 204 with the Location of the kept file) and serves the files from.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import stubserver.BackendServer.Call;
import stubserver.BackendServer.Reply;

class Media {

    /** The policy each handed-out signature signs. */
    private final Map<String, String> signatures = new HashMap<>();
    /** The uploaded files by key, and their content types. */
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();
    private final BackendServer server;
    private int lastUpload;
    /** How S3 answers a good upload: 204 with the file's Location, unless a test says otherwise. */
    int uploadStatus = 204;
    boolean uploadLocation = true;

    Media(BackendServer server) {
        this.server = server;
        server.route("POST", "/api/media/aws/signature", call -> server.accounts.signedIn(call, user -> {
            JsonObject request = call.json().getAsJsonObject();
            JsonObject policy = new JsonObject();
            policy.addProperty("key", "media/" + ++lastUpload + "/" + request.get("image_name").getAsString());
            policy.add("content_type", request.get("content_type"));
            JsonObject form = new JsonObject();
            form.add("key", policy.get("key"));
            form.addProperty("access_key_id", "stand-in");
            form.addProperty("policy", Base64.getEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8)));
            form.addProperty("signature", UUID.randomUUID().toString());
            form.addProperty("url", server.url() + "/s3");
            signatures.put(form.get("signature").getAsString(), form.get("policy").getAsString());
            return Reply.json(200, form);
        }));
        server.route("POST", "/s3", call -> {
            Map<String, byte[]> form = parts(call);
            String key = text(form, "key");
            String policy = signatures.get(text(form, "Signature"));
            if (policy == null || !policy.equals(text(form, "policy")) || !form.containsKey("file")
                    || !new JsonParser().parse(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8))
                            .getAsJsonObject().get("key").getAsString().equals(key)) {
                return Reply.error(403, "The upload is not signed for " + key);
            }
            files.put(key, form.get("file"));
            types.put(key, text(form, "Content-Type"));
            Reply reply = new Reply(uploadStatus, "", "text/plain");
            return uploadLocation ? reply.header("Location", server.url() + "/s3/" + key) : reply;
        });
        server.route("GET", "/s3/(.+)", call -> files.containsKey(call.param(1))
                ? new Reply(200, files.get(call.param(1)), types.get(call.param(1))) : Reply.error(404, "No such file"));
    }

    /** Keeps a file in the bucket, as its upload would; returns its location. */
    String keep(String name, byte[] bytes) {
        String key = "media/" + ++lastUpload + "/" + name;
        files.put(key, bytes);
        types.put(key, URLConnection.guessContentTypeFromName(name));
        return server.url() + "/s3/" + key;
    }

    /** Whether a file was uploaded at that location. */
    boolean uploaded(String location) {
        return location.startsWith(server.url() + "/s3/") && files.containsKey(location.substring(server.url().length() + 4));
    }

    private static String text(Map<String, byte[]> form, String name) {
        return form.containsKey(name) ? new String(form.get(name), StandardCharsets.UTF_8) : "";
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, byte[]> parts(Call call) {
        Map<String, byte[]> parts = new HashMap<>();
        String boundary = "--" + call.header("Content-Type").replaceFirst(".*boundary=", "");
        // ISO-8859-1 keeps each byte as one char, so the file's bytes come back unchanged.
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(boundary)) {
            int end = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (end < 0 || name < 0 || name > end) {
                continue;
            }
            String content = part.substring(end + 4, part.length() - 2);
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
