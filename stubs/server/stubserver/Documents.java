/*
 * The stand-in backend's documents: the pages the app's screens show (the terms, the privacy and
 * name policies, the channel rules, how the scholarship votes run), each a plain HTML page under
 * its name, in the language asked.
 */
package stubserver;

import java.util.Map;

import stubserver.BackendServer.Reply;

class Documents {

    /** The titles of the documents, by name. */
    private static final Map<String, String> TITLES = Map.of("user-terms", "Terms of use",
            "user-privacy-policy", "Privacy policy", "user-name-policy", "Name policy", "channel-rules", "Channel rules",
            "scholarship-votes-tips", "Scholarship voting tips", "scholarship-votes-rules", "Scholarship voting rules",
            "scholarship-votes-faq", "Scholarship questions and answers");

    Documents(BackendServer server) {
        server.route("GET", "/api/document/([a-z-]+)", call -> TITLES.containsKey(call.param(1))
                ? Reply.html("<html lang=\"" + call.query.getOrDefault("language", Lists.LANGUAGES[0]) + "\"><body><h1>"
                        + TITLES.get(call.param(1)) + "</h1></body></html>")
                : Reply.error(404, "No such document"));
    }
}
