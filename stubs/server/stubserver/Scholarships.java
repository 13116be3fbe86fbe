/*
 * The stand-in backend's scholarships: those it offers (each open for applications), who applied
 * to which.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.BackendServer.Reply;

class Scholarships {

    final List<JsonObject> all = new ArrayList<>();
    /** "scholarship id/user id" of each application. */
    final Set<String> applications = new HashSet<>();

    Scholarships(BackendServer server) {
        server.route("GET", "/api/scholarships", call -> server.accounts.signedIn(call, user -> {
            JsonArray list = new JsonArray();
            for (JsonObject scholarship : all) {
                JsonObject answer = scholarship.deepCopy();
                answer.addProperty("has_applied", applications.contains(scholarship.get("id").getAsInt() + "/" + user.get("id").getAsString()));
                list.add(answer);
            }
            return Reply.json(200, list);
        }));
        server.route("POST", "/api/scholarships/(\\d+)/entries", call -> server.accounts.signedIn(call, user -> {
            if (all.stream().noneMatch(scholarship -> scholarship.get("id").getAsString().equals(call.param(1)))) {
                return Reply.error(404, "No such scholarship");
            }
            applications.add(call.param(1) + "/" + user.get("id").getAsString());
            JsonObject entry = new JsonObject();
            entry.addProperty("scholarship", Integer.parseInt(call.param(1)));
            entry.addProperty("user", user.get("id").getAsString());
            return Reply.json(201, entry);
        }));
    }

    /** A new scholarship of that name, open for applications; returns it. */
    JsonObject create(String name) {
        JsonObject scholarship = new JsonObject();
        scholarship.addProperty("id", all.size() + 1);
        scholarship.addProperty("name", name);
        all.add(scholarship);
        return scholarship;
    }
}
