/*
 * The stand-in backend's scholarships: those it offers, and who applied to which.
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
    }
}
