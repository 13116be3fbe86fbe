/*
 * Groups server endpoint paths, the message posting interval, the message size limit and an
 * anonymous email address.
 */
package com.norvavo.android.variant;

public interface Constants {

    public static final String MESSAGES_TARGET = "device/messages";
    public static final String LOGIN_TARGET = "device/login";
    public static final String IDENTIFY_TARGET = "device/identify";
    public static final long MESSAGE_POST_INTERVAL = 60;
    /**
     * Equals 819,200 bytes.
     */
    public static final long MAX_MESSAGES_SIZE = 800 * 1024; // 800kb
    public static final String ANONYMOUS_EMAIL = "anonymous@sdk-vendor.example";


}
