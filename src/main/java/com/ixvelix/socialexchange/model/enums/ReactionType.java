package com.ixvelix.socialexchange.model.enums;

/**
 * The reactions a user can give a post; getType() is the string sent in a Reaction, the same
 * names as the UserActions keys.
 */
public enum ReactionType {
    UP_VOTE("upvote"),
    DOWN_VOTE("downvote"),
    SMILE("smile");

    private final String type;

    ReactionType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
