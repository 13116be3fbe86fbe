/*
 * Names the ways a post list can be sorted or filtered, each tied to a string value read through
 * getValue, and a nested enum names the kinds of items a list can hold.
 */
package com.ixvelix.socialexchange.ui.post;

public enum GCListType {

    NEW(1,"createdAt"), HOT(2,"trendingScore"), FOLLOWING(3,"subscribed"), USER(5,"user"), PUBLIC(6,"public"), ALL(7,"all"), SOCIALHUB(8,"socialhub");

    private String value;

    /**
     * Returns a copy of the constants array, in declaration order, that callers may change freely.
     */
    public static GCListType[] copyValues(){
        return values().clone();
    }

    GCListType(int id, String value) {
        this.value=value;
    }

    public final String getValue(){
        return value;
    }

    public enum GCItemType{
        CHANNEL_POST(1, "Channel Post"), SOCIAL(2, "Feed"), CHANNEL(3, "Channel"), TRENDING(4, "Trending"), CONNECTIONS(5, "Connections"),
        YOUTUBE(6, "Youtube"), FACEBOOK(7, "Facebook"), TWITTER(8, "Twitter"), INSTAGRAM(9,"Instagram"), SOCIALHUB(10, "SocialHub");

        GCItemType(int id, String s) {
        }

        public static GCItemType[] copyValues() {
            return GCItemType.values().clone();
        }
    }

}
