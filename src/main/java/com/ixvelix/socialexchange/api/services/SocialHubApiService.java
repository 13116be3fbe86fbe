/*
 * Fetches a channel's linked social networks and their posts from the root path of whatever base
 * URL the RestAdapter is built with. The query parameters alone select the result.
 */
package com.ixvelix.socialexchange.api.services;

import com.ixvelix.socialexchange.model.channels.SocialNetwork;
import com.ixvelix.socialexchange.model.posts.SocialNetworkPost;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface SocialHubApiService {

    @GET("/")
    void getChannelSocialNetworks(@Query("channel") int channelId, @Query("network") String networkName, Callback<List<SocialNetwork>> socialNetworkCallback);

    /**
     * A null lastItem or network leaves that parameter out of the query.
     */
    @GET("/")
    void getSocialHubPosts(@Query("channel") int channelId, @Query("network") String network, @Query("count") int count, @Query("last_item") String lastItem, Callback<List<SocialNetworkPost>> socialNetworkCallback);

}
