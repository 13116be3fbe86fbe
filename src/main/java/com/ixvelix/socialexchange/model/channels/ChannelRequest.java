/*
 * Request payload holding a category number, description, language, minimum age and name, set only
 * through the constructor; Gson writes minimumAge under the key "minimum_age".
 */
package com.ixvelix.socialexchange.model.channels;

import com.google.gson.annotations.SerializedName;

public class ChannelRequest {
    private int category;
    private String description;
    private String language;
    @SerializedName(value = "minimum_age")
    private int minimumAge;
    private String name;

    public ChannelRequest(int category, String description, String language, int minimumAge, String name) {
        this.category = category;
        this.description = description;
        this.language = language;
        this.minimumAge = minimumAge;
        this.name = name;
    }
}
