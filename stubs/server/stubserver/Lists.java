/*
 * The stand-in backend's lists: the languages a user or a channel may have.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.BackendServer.Reply;

import java.util.Locale;

class Lists {

    /** The languages the backend offers, by code. */
    static final String[] LANGUAGES = {"en", "es", "fr", "de", "pt", "it"};

    final JsonArray languages = new JsonArray();

    Lists(BackendServer server) {
        for (String code : LANGUAGES) {
            JsonObject language = new JsonObject();
            language.addProperty("id", code);
            language.addProperty("name", new Locale(code).getDisplayLanguage(Locale.ENGLISH));
            language.addProperty("language_code", code);
            languages.add(language);
        }
        server.route("GET", "/api/lists/languages", call -> Reply.json(200, languages));
    }
}
