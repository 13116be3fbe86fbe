package com.ixvelix.socialexchange.model.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.ixvelix.socialexchange.model.networks.Network;
import com.ixvelix.socialexchange.model.users.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of a new or edited post, for a channel or the newsfeed; built with {@link Builder}. Unset
 * values are left out of the JSON.
 */
public class PostRequest {

    private String title;

    private String body;

    private Integer category;

    private Boolean commentable;

    private Boolean shareable;

    /** The URL of the link shown in the post. */
    private String link;

    /** The S3 locations of the uploaded images. */
    private List<String> media;

    /** "public", "connections" or "custom" (only the networks listed in networks). */
    private String visibility;

    /** The ids of the checked custom networks. */
    private List<Integer> networks;

    /** The ids of the users who must not see the post. */
    @SerializedName("user_exclusions")
    private List<String> userExclusions;

    private PostRequest() {
    }

    public static class Builder {

        private final PostRequest request = new PostRequest();

        public Builder title(String title) {
            request.title = title;
            return this;
        }

        public Builder body(String body) {
            request.body = body;
            return this;
        }

        public Builder category(int category) {
            request.category = category;
            return this;
        }

        public Builder commentable(boolean commentable) {
            request.commentable = commentable;
            return this;
        }

        public Builder shareable(boolean shareable) {
            request.shareable = shareable;
            return this;
        }

        public Builder link(String link) {
            request.link = link;
            return this;
        }

        public Builder media(List<String> media) {
            request.media = media;
            return this;
        }

        public Builder postUserExclusions(List<User> users) {
            List<String> ids = new ArrayList<>();
            for (User user : users) {
                ids.add(user.getId());
            }
            request.userExclusions = ids;
            return this;
        }

        /**
         * Sets visibility and networks from the checked entries of the privacy picker: a checked
         * PUBLIC gives "public", a checked CONNECTIONS "connections", otherwise "custom". The
         * context is not needed for this.
         */
        public Builder postNetworkInclusions(List<Network> networks, Context context) {
            String visibility = "custom";
            List<Integer> ids = new ArrayList<>();
            for (Network network : networks) {
                if (!network.isChecked()) {
                    continue;
                }
                switch (network.getNetworkType()) {
                    case PUBLIC:
                        visibility = "public";
                        break;
                    case CONNECTIONS:
                        if (!visibility.equals("public")) {
                            visibility = "connections";
                        }
                        break;
                    default:
                        ids.add(network.getId());
                        break;
                }
            }
            request.visibility = visibility;
            request.networks = ids;
            return this;
        }

        public PostRequest build() {
            return request;
        }
    }
}
