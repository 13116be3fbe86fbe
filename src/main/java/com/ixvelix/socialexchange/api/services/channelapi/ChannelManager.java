/*
 * Wraps the channel REST service so callers can load one channel, page through all or subscribed
 * channels, post to a channel, and follow or unfollow one, each call returning at once and
 * reporting later through Retrofit's asynchronous callback. The single-channel and post calls skip
 * their listener when it is null, while the two paged listings hand the caller's raw Callback
 * straight to the service. Follow and unfollow set the Channel object's following flag before
 * reporting, and follow falls back to the event bus when no listener is given. The service and bus
 * come in through the constructor and are the only state.
 */
package com.ixvelix.socialexchange.api.services.channelapi;

import com.ixvelix.socialexchange.api.services.ChannelApiService;
import com.ixvelix.socialexchange.model.channels.Channel;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.model.request.PostRequest;
import com.ixvelix.socialexchange.otto.ChannelFollowFailedEvent;
import com.ixvelix.socialexchange.otto.channels.ChannelFollowedEvent;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChannelManager {

    private final ChannelApiService api;

    /**
     * Listener for fetchChannel; exactly one method fires per request, with the loaded channel or
     * the Retrofit error.
     */
    public interface ChannelCallback {
        void onChannelLoaded(Channel channel);

        void onChannelFailed(RetrofitError error);
    }

    /**
     * Listener for postToChannel; the failure method takes no argument, so the Retrofit error is
     * not passed on.
     */
    public interface ChannelPostCallback {
        void onPostCreated(Post post);

        void onPostFailed();
    }

    /**
     * Listener shared by followChannel and unfollowChannel; an unfollow that succeeds also reports
     * through onFollowed.
     */
    public interface FollowCallback {
        void onFollowed(Channel channel);

        void onFollowFailed(RetrofitError error);
    }

    /**
     * The listener may be null, in which case the result is dropped.
     */
    public final void fetchChannel(final ChannelCallback callback, final int channelId) {
        api.getChannel(channelId, new Callback<Channel>() {
            @Override
            public void success(Channel channel, Response response) {
                if (callback != null) {
                    callback.onChannelLoaded(channel);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (callback != null) {
                    callback.onChannelFailed(retrofitError);
                }
            }
        });
    }

    /**
     * The caller's Callback is passed on unchanged, so its result type and any null check are up
     * to the caller.
     */
    public final void fetchChannels(int page, int size, String sort, String q, Callback callback) {
        api.getChannelsWithPage(page, size, sort, q, callback);
    }

    public final void fetchSubscribedChannels(int page, int size, String sort, String q, Callback callback) {
        api.getCurrentUserSubscribedChannelsWithPage(page, size, sort, q, callback);
    }

    /**
     * The channel must be non-null because its id is read before the request is sent; the listener
     * may be null.
     */
    public final void postToChannel(final ChannelPostCallback callback, final Channel channel, PostRequest request) {
        api.postToChannelWithId(channel.getId(), request, new Callback<Post>() {
            @Override
            public void success(Post post, Response response) {
                if (callback != null) {
                    callback.onPostCreated(post);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (callback != null) {
                    callback.onPostFailed();
                }
            }
        });
    }

    private final GCEventBus eventBus;

    /**
     * The bus is used only by followChannel and unfollowChannel when they are given no listener.
     */
    public ChannelManager(final ChannelApiService api, final GCEventBus eventBus) {
        this.api = api;
        this.eventBus = eventBus;
    }

    /**
     * The channel must be non-null, since its id is read at once, and the same object is mutated
     * when the request succeeds.
     */
    public final void followChannel(final FollowCallback callback, final Channel channel) {
        api.followUserToChannel(channel.getId(), new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                // The flag is set before anyone is told, so both the listener and bus subscribers
                // see the updated channel.
                channel.setFollowing(true);
                if (callback != null) {
                    callback.onFollowed(channel);
                } else {
                    eventBus.post(new ChannelFollowedEvent(channel));
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (callback != null) {
                    callback.onFollowFailed(retrofitError);
                } else {
                    eventBus.post(new ChannelFollowFailedEvent(retrofitError));
                }
            }
        });
    }

    public final void unfollowChannel(final FollowCallback callback, final Channel channel) {
        api.unfollowUserFromChannel(channel.getId(), new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                // Mirrors followChannel but clears the flag, and on success raises the same
                // onFollowed and ChannelFollowedEvent, so receivers read the channel's following
                // flag to see which change happened.
                channel.setFollowing(false);
                if (callback != null) {
                    callback.onFollowed(channel);
                } else {
                    eventBus.post(new ChannelFollowedEvent(channel));
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (callback != null) {
                    callback.onFollowFailed(retrofitError);
                }
            }
        });
    }

}
