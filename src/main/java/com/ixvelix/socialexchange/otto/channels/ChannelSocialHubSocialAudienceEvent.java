/*
 * Event carrying a single String fixed at construction. There is no setter, so subscribers can
 * only read it.
 */
package com.ixvelix.socialexchange.otto.channels;

public class ChannelSocialHubSocialAudienceEvent {

    private String socialNetworkList;

    public ChannelSocialHubSocialAudienceEvent(String socialNetworkList) {
        this.socialNetworkList = socialNetworkList;
    }

    public String getSocialNetworkList() {
        return socialNetworkList;
    }
}
