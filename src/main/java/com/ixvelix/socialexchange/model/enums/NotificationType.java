/*
 * Maps each notification type to its snake_case string, and fromType turns such a string back into
 * a constant.
 */
package com.ixvelix.socialexchange.model.enums;

public enum NotificationType {
    CHANNEL_POST_REPLY("channel_post_reply"),
    CHANNEL_POST_UPVOTE("channel_post_upvote"),
    CHANNEL_INVITE("channel_invite"),
    FEED_POST_REPLY("feed_post_reply"),
    CONNECTION_INVITE("connection_invite"),
    CONNECTION_ACCEPT("connection_accept"),
    POST_REACTION("post_reaction"),
    POST_SHARE("post_share"),
    POST_REMOVE("post_remove");

    String type;

    private NotificationType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    /**
     * Matching ignores case, so "POST_SHARE" and "post_share" both give POST_SHARE; unknown
     * strings and null give null, since equalsIgnoreCase returns false for null.
     */
    public static NotificationType fromType(String typeName) {
        for (NotificationType type : values()) {
            if (type.getType().equalsIgnoreCase(typeName)) {
                return type;
            }
        }

        return null;
    }
}
