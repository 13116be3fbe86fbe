/*
 * Holds a tester profile of three strings and converts it to and from org.json objects and arrays.
 * Parsing does not throw on bad input: fromString falls back to an all-empty profile on malformed
 * JSON, fromJSONObject does the same for null, and optString turns missing keys into empty
 * strings. fromJsonArray sends each element through fromJSONObject, and toJson maps a list through
 * toJSONObject, returning an empty array for a null list. equals and hashCode both use all three
 * fields and handle null fields.
 */
package com.norvavo.android.common;

import com.norvavo.android.protocol.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Simple profile of a tester: e-mail, name and avatar URL.
 */
public class User {

	private static final String TAG = User.class.getSimpleName();

	private String email;
	private String name;
	private String avatar;

	public String getEmail() {
		return email;
	}

	public String getName() {
		return name;
	}

	public String getAvatarUrl() {
		return avatar;
	}

	public User(String email, String name, String avatar) {
		this.email = email;
		this.name = name;
		this.avatar = avatar;
	}

	public static List<User> fromJsonArray(JSONArray jsonProfiles) {
		List<User> profiles = new ArrayList<User>();
		if (jsonProfiles != null) {
			for (int i = 0; i < jsonProfiles.length(); ++i) {
				// optJSONObject gives null for an element that is not an object, which becomes an
				// empty profile rather than being skipped, so the list always has the array's
				// length.
				profiles.add(fromJSONObject(jsonProfiles.optJSONObject(i)));
			}
		}
		return profiles;
	}

	public static User fromString(String jsonBlob) {
		User profile;
		try {
			profile = fromJSONObject(new JSONObject(jsonBlob));
		} catch (JSONException e) {
			// Malformed text yields a profile of three empty strings instead of an exception, the
			// same result as a null object.
			profile = new User("", "", "");
		}
		return profile;
	}

	public static User fromJSONObject(JSONObject json) {
		User profile;
		if (json == null) {
			profile = new User("", "", "");
		} else {
			String email = json.optString("email");
			String name = json.optString("name");
			String avatar = json.optString("avatar");

			profile = new User(email, name, avatar);
		}
		return profile;
	}

	public JSONObject toJSONObject() {
		JSONObject json = new JSONObject();
		JsonUtils.safePut(json, "email", this.email);
		JsonUtils.safePut(json, "name", this.name);
		JsonUtils.safePut(json, "avatar", this.avatar);

		return json;
	}

	public static JSONArray toJson(List<User> profiles) {
		JSONArray jsonProfiles = new JSONArray();
		if (profiles != null) {
			for (User profile : profiles) {
				jsonProfiles.put(profile.toJSONObject());
			}
		}
		return jsonProfiles;
	}

	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer();

		buff.append("User{");
		buff.append("email='" + email + "', ");
		buff.append("name='" + name + "', ");
		buff.append("avatar='" + avatar + "'}");

		return buff.toString();
	}

	@Override
	public boolean equals(Object o) {
		if (this != o) {
			if (o == null || getClass() != o.getClass()) {
				return false;
			} else {
				User user = (User) o;
				// The fields are compared with null-aware checks; these are the same three fields
				// hashCode uses, so equal users always get equal hashes.
				if (avatar != null ? !avatar.equals(user.avatar) : user.avatar != null) {
					return false;
				}
				if (email != null ? !email.equals(user.email) : user.email != null) {
					return false;
				}
				return name != null ? name.equals(user.name) : user.name == null;
			}
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		// A null field contributes 0, so a user whose fields are all null hashes to 0.
		int result = email != null ? email.hashCode() : 0;
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
		return result;
	}

}
