package com.ixvelix.socialexchange.model.notifications;

/**
 * The user whose action caused a notification: user id, name and avatar image URL.
 */
public class Initiator {

    private String id;

    private String name;

    private String avatar;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
