/*
 * The stand-in backend's channels: the channel list the app pages through, sorted by name.
 */
package stubserver;

import com.google.gson.JsonObject;
import stubserver.BackendServer.Reply;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Channels {

    final List<JsonObject> all = new ArrayList<>();

    Channels(BackendServer server) {
        server.route("GET", "/api/channels.json", call -> {
            List<JsonObject> sorted = new ArrayList<>(all);
            sorted.sort(Comparator.comparing(channel -> channel.get("name").getAsString()));
            return Reply.page(call, sorted);
        });
    }
}
