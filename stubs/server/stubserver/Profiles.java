/*
 * The stand-in backend's profiles: a user's page (the user, their reputations), the properties of
 * their profile, their photo and cover, and the countries an address or a phone names. The
 * properties stay in the profile JSON that Accounts keeps per user: about_me and birthday hold one
 * property, the other keys (email, phone, address, employer, school, screenname) a list. Each
 * property is {id, value, profile, is_public, created_at, updated_at}; profile is its privacy
 * (0 just me, 1 personal, 2 professional, 3 both). Others see the public properties, and a user's
 * connections also the personal and professional ones.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.time.Instant;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stubserver.BackendServer.Reply;

class Profiles {

    /** The keys that hold one property; the other keys hold a list of them. */
    private static final Set<String> SINGLE = Set.of("about_me", "birthday", "receive_emails", "searchable", "preferred_language");
    private static final Set<String> LISTS = Set.of("address", "email", "employer", "phone", "school", "screenname", "language");
    /** Each user's posting reputation per category, by user id. */
    final Map<String, JsonArray> reputations = new HashMap<>();
    private final BackendServer server;
    private final Accounts accounts;
    /** The last id given to a property or an image. */
    private int lastId;

    Profiles(BackendServer server) {
        this.server = server;
        accounts = server.accounts;
        server.route("GET", "/api/users/(\\d+)/profile", call -> {
            JsonObject profile = accounts.profiles.get(call.param(1));
            return profile == null ? Reply.error(404, "No such user")
                    : Reply.json(200, visible(profile, call.param(1), accounts.userOf(call)));
        });
        server.route("GET", "/api/users/(\\d+)/reputations", call ->
                Reply.json(200, reputations.getOrDefault(call.param(1), new JsonArray())));
        server.route("GET", "/api/lists/countries", call -> {
            JsonArray countries = new JsonArray();
            for (String iso2 : Locale.getISOCountries()) {
                if (!PhoneNumberUtil.getInstance().getSupportedRegions().contains(iso2)) {
                    continue;
                }
                JsonObject country = new JsonObject();
                country.addProperty("name", new Locale("", iso2).getDisplayCountry(Locale.ENGLISH));
                country.addProperty("iso2", iso2);
                country.addProperty("iso3", new Locale("", iso2).getISO3Country());
                country.addProperty("calling_code", String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(iso2)));
                countries.add(country);
            }
            return Reply.json(200, countries);
        });
        server.route("PATCH", "/api/users/me/properties", call -> accounts.signedIn(call, user -> {
            JsonObject profile = accounts.profiles.get(user.get("id").getAsString());
            JsonObject changes = call.json().getAsJsonObject();
            changes.keySet().removeIf(key -> !SINGLE.contains(key) && !LISTS.contains(key));
            for (String key : changes.keySet()) {
                for (JsonElement property : entries(changes.get(key))) {
                    String fault = fault(key, property.getAsJsonObject());
                    if (fault != null) {
                        return Reply.error(422, fault);
                    }
                    if (property.getAsJsonObject().has("id") && find(profile, property.getAsJsonObject().get("id").getAsInt()) == null) {
                        return Reply.error(404, "No such property");
                    }
                }
            }
            for (String key : changes.keySet()) {
                for (JsonElement property : entries(changes.get(key))) {
                    save(profile, key, property.getAsJsonObject());
                }
            }
            return Reply.json(200, profile);
        }));
        server.route("POST", "/api/users/me/properties", call -> accounts.signedIn(call, user -> {
            JsonObject profile = accounts.profiles.get(user.get("id").getAsString());
            JsonObject sent = call.json().getAsJsonObject();
            JsonObject answer = new JsonObject();
            for (String key : sent.keySet()) {
                // The newsletter choice comes under the old key receieve_emails.
                String kept = key.equals("receieve_emails") ? "receive_emails" : key;
                if (!SINGLE.contains(kept) && !LISTS.contains(kept)) {
                    return Reply.error(422, "No such property: " + key);
                }
                JsonArray saved = new JsonArray();
                for (JsonElement property : entries(sent.get(key))) {
                    JsonObject created = property.getAsJsonObject().deepCopy();
                    created.remove("id");
                    // A list holds each value once: one sent again is that one.
                    for (JsonElement same : LISTS.contains(kept) && profile.has(kept) ? profile.getAsJsonArray(kept) : new JsonArray()) {
                        if (same.getAsJsonObject().get("value").equals(created.get("value"))) {
                            created.add("id", same.getAsJsonObject().get("id"));
                        }
                    }
                    saved.add(save(profile, kept, created));
                }
                answer.add(key, sent.get(key).isJsonArray() ? saved : saved.get(0));
            }
            // The newsletter property is answered alone, the others under their keys.
            return Reply.json(201, sent.has("receieve_emails") ? answer.get("receieve_emails") : answer);
        }));
        server.route("PUT", "/api/users/me/properties/(\\d+)", call -> accounts.signedIn(call, user -> {
            JsonObject profile = accounts.profiles.get(user.get("id").getAsString());
            if (find(profile, Integer.parseInt(call.param(1))) == null) {
                return Reply.error(404, "No such property");
            }
            JsonObject property = call.json().getAsJsonObject();
            property.addProperty("id", Integer.parseInt(call.param(1)));
            return Reply.json(200, save(profile, null, property));
        }));
        server.route("DELETE", "/api/users/me/properties/(\\d+)", call -> accounts.signedIn(call, user -> {
            JsonObject profile = accounts.profiles.get(user.get("id").getAsString());
            JsonObject property = find(profile, Integer.parseInt(call.param(1)));
            if (property == null) {
                return Reply.error(404, "No such property");
            }
            for (String key : profile.keySet()) {
                if (profile.get(key).equals(property)) {
                    profile.remove(key);
                    break;
                } else if (profile.get(key).isJsonArray()) {
                    profile.getAsJsonArray(key).remove(property);
                }
            }
            return new Reply(204, "", "text/plain");
        }));
        server.route("POST", "/api/users/me/personal/images/(avatar|cover)", call -> accounts.signedIn(call, user -> {
            String url = call.json().getAsJsonObject().get("url").getAsString();
            if (!server.media.uploaded(url)) {
                return Reply.error(422, "No image was uploaded at " + url);
            }
            JsonObject image = new JsonObject();
            image.addProperty("location", url);
            JsonObject collection = new JsonObject();
            for (String size : new String[] {"original", "normal", "2x", "3x", "3xplus", "tile2x", "tile3x"}) {
                collection.add(size, image);
            }
            JsonObject media = new JsonObject();
            media.addProperty("id", String.valueOf(++lastId));
            media.addProperty("type", call.param(1));
            media.add("media_collection", collection);
            user.add(call.param(1), media);
            return Reply.json(201, media);
        }));
    }

    /**
     * Keeps a property under its key: one with an id replaces that property's value and privacy,
     * one without is added with a new id.
     */
    JsonObject save(JsonObject profile, String key, JsonObject property) {
        String now = Instant.now().toString();
        JsonObject kept = property.has("id") ? find(profile, property.get("id").getAsInt()) : null;
        if (kept == null) {
            kept = new JsonObject();
            kept.addProperty("id", ++lastId);
            kept.addProperty("created_at", now);
            if (SINGLE.contains(key)) {
                profile.add(key, kept);
            } else {
                if (!profile.has(key)) {
                    profile.add(key, new JsonArray());
                }
                profile.getAsJsonArray(key).add(kept);
            }
        }
        for (String field : new String[] {"value", "profile", "is_public"}) {
            if (property.has(field)) {
                kept.add(field, property.get(field).deepCopy());
            }
        }
        kept.addProperty("updated_at", now);
        return kept;
    }

    /** What is wrong with a property sent under the key, or null when it may be kept. */
    private static String fault(String key, JsonObject property) {
        if (property.has("profile") && !property.get("profile").isJsonNull()
                && (property.get("profile").getAsInt() < 0 || property.get("profile").getAsInt() > 3)) {
            return "The privacy must be 0 to 3";
        }
        JsonElement value = property.get("value");
        JsonObject fields = value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
        switch (key) {
            case "about_me":
                return value != null && value.isJsonPrimitive() ? null : "About me must be a text";
            case "birthday":
                try {
                    String[] date = value.getAsString().split("-");
                    return LocalDate.of(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]))
                            .isBefore(LocalDate.now()) ? null : "The birthday must be in the past";
                } catch (RuntimeException e) {
                    return "The birthday must be a date (year-month-day)";
                }
            case "email":
                return text(fields, "address").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? null : "The email address is not valid";
            case "phone":
                return text(fields, "phone_number").matches("[-+(). 0-9]*[0-9][-+(). 0-9]*") ? null : "The phone number is not valid";
            case "employer":
            case "school":
                return text(fields, "name").isEmpty() ? "The name is missing" : null;
            case "screenname":
                return text(fields, "handle").isEmpty() ? "The screen name is missing" : null;
            case "address":
                return (text(fields, "address1") + text(fields, "city") + text(fields, "country")).isEmpty()
                        ? "The address is empty" : null;
            default:
                return null;
        }
    }

    private static String text(JsonObject fields, String name) {
        JsonElement value = fields.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    /** The properties under a key of a profile change: the one property, or those of the list. */
    private static JsonArray entries(JsonElement properties) {
        if (properties.isJsonArray()) {
            return properties.getAsJsonArray();
        }
        JsonArray one = new JsonArray();
        if (properties.isJsonObject()) {
            one.add(properties);
        }
        return one;
    }

    private static JsonObject find(JsonObject profile, int id) {
        for (String key : profile.keySet()) {
            for (JsonElement property : entries(profile.get(key))) {
                if (property.getAsJsonObject().get("id").getAsInt() == id) {
                    return property.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The part of the owner's profile the viewer (null when signed out) may see. */
    private JsonObject visible(JsonObject profile, String ownerId, JsonObject viewer) {
        String viewerId = viewer == null ? null : viewer.get("id").getAsString();
        if (ownerId.equals(viewerId)) {
            return profile;
        }
        boolean connected = false;
        for (JsonElement connection : server.connections.of(accounts.users.get(ownerId))) {
            connected |= connection.getAsJsonObject().get("id").getAsString().equals(viewerId);
        }
        JsonObject answer = new JsonObject();
        for (String key : profile.keySet()) {
            JsonArray shown = new JsonArray();
            for (JsonElement property : entries(profile.get(key))) {
                JsonObject p = property.getAsJsonObject();
                boolean open = p.has("is_public") && p.get("is_public").getAsBoolean();
                if (open || connected && p.has("profile") && p.get("profile").getAsInt() > 0) {
                    shown.add(p);
                }
            }
            if (!SINGLE.contains(key)) {
                answer.add(key, shown);
            } else if (shown.size() > 0) {
                answer.add(key, shown.get(0));
            }
        }
        return answer;
    }
}
