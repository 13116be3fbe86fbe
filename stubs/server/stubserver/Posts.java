/*
 * The stand-in backend's posts: the feeds the app pages through (trending, newsfeed), answered
 * from the posts the server keeps.
 */
package stubserver;

import com.google.gson.JsonObject;
import stubserver.BackendServer.Reply;

import java.util.ArrayList;
import java.util.List;

class Posts {

    final List<JsonObject> all = new ArrayList<>();

    Posts(BackendServer server) {
        server.route("GET", "/api/trending", call -> Reply.page(call, all));
        server.route("GET", "/api/newsfeed", call -> Reply.page(call, all));
        // A channel's posts, newest first.
        server.route("GET", "/api/channels/(\\d+)/posts\\.json", call -> {
            List<JsonObject> channelPosts = new ArrayList<>();
            for (JsonObject post : all) {
                if (post.has("channel") && post.getAsJsonObject("channel").get("id").getAsString().equals(call.param(1))) {
                    channelPosts.add(0, post);
                }
            }
            return Reply.page(call, channelPosts);
        });
    }
}
