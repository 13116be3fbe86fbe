/*
 * Loads the social networks linked to a channel and hands the list or the Retrofit error to a
 * listener. Unlike ChannelManager, the listener is not null-checked, so a null listener throws
 * when the response arrives.
 */
package com.ixvelix.socialexchange.api.services.channelapi;

import com.ixvelix.socialexchange.api.services.SocialHubApiService;
import com.ixvelix.socialexchange.model.channels.Channel;
import com.ixvelix.socialexchange.model.channels.SocialNetwork;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SocialHubManager {

    private final SocialHubApiService api;

    public interface ChannelSocialNetworksCallback {
        void onSocialNetworksLoaded(List<SocialNetwork> networks);
        void onSocialNetworksFailed(RetrofitError error);
    }


    /**
     * Only the service is kept; the bus argument is not stored.
     */
    public SocialHubManager(SocialHubApiService manager, GCEventBus eventBus) {
        this.api = manager;
    }

    public final void fetchSocialNetworks(final ChannelSocialNetworksCallback callback, Channel channel) {
        // The literal "all" is sent as the service's second argument, and the channel must be
        // non-null because its id is read before the request.
        api.getChannelSocialNetworks(channel.getId(), "all", new Callback<List<SocialNetwork>>() {
            @Override
            public void success(List<SocialNetwork> socialNetworks, Response response) {
                callback.onSocialNetworksLoaded(socialNetworks);
            }

            @Override
            public void failure(RetrofitError error) {
                callback.onSocialNetworksFailed(error);
            }
        });
    }

}
