/*
 * The stand-in backend's posts: the feeds the app pages through (trending, newsfeed, a user's
 * posts), answered from the posts the server keeps.
 */
package stubserver;

import com.google.gson.JsonObject;
import stubserver.BackendServer.Reply;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

class Posts {

    final List<JsonObject> all = new ArrayList<>();

    Posts(BackendServer server) {
        server.route("GET", "/api/trending", call -> Reply.page(call, all));
        server.route("GET", "/api/newsfeed", call -> Reply.page(call, all));
        server.route("GET", "/api/users/(\\d+)/posts", call -> Reply.page(call, all.stream()
                .filter(post -> post.getAsJsonObject("created_by").get("id").getAsString().equals(call.param(1)))
                .collect(Collectors.toList())));
    }
}
