/*
 * Declares the Retrofit calls for channels: listing, reading and requesting channels, posting into
 * one, and following, unfollowing or favoriting a channel for the signed-in user, plus category
 * lookup. Every method is asynchronous: Retrofit sends the request and then passes the converted
 * body, or a RetrofitError, to the Callback. Each {id} in a path is filled from the @Path
 * argument. Boxed Integer and String query arguments are left out of the URL when null, so callers
 * can skip paging or sorting.
 */
package com.ixvelix.socialexchange.api.services;

import com.ixvelix.socialexchange.model.channels.Category;
import com.ixvelix.socialexchange.model.channels.Channel;
import com.ixvelix.socialexchange.model.channels.ChannelRequest;
import com.ixvelix.socialexchange.model.channels.ChannelRequestsCheck;
import com.ixvelix.socialexchange.model.channels.SocialNetwork;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.model.request.FavoriteRequest;
import com.ixvelix.socialexchange.model.request.PostRequest;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface ChannelApiService {

    /**
     * Send a POST request to /channels/{id}/posts to send a message without media.
     *
     */
    @POST("/channels/{id}/posts")
    void postToChannelWithId(@Path("id") int channelId, @Body PostRequest channelPost, Callback<Post> newsFeedPostCallback);

    @Multipart
    @POST("/channels/{id}/posts")
    void postToChannelWithIdWithImage(@Path("id") int channelId, @Part("commentable") boolean commentable,
                                            @Part("title") String title,
                                            @Part("body") String body,
                                            @Part("category") int categoryId,
                                            @Part("Media[]") TypedFile media,
                                            Callback<Object> newsFeedPostCallback);

    /**
     * Returns channels for given parameters
     * @param count
     * @param page
     * @param order
     * @param sortBy
     * @param channelCallback
     */
    @GET("/channels.json")
    void getChannelsWithPage(@Query("count") Integer count, @Query("page") Integer page, @Query("order") String order, @Query("sortBy") String sortBy, Callback<List<Channel>> channelCallback);

    /**
     * DELETE, POST and PUT on /channels/{id}/users all act on the same membership resource, and
     * this one removes the follow. A null id fails before any request is sent, because Retrofit
     * rejects null path values.
     */
    @DELETE("/channels/{id}/users")
    void unfollowUserFromChannel(@Path("id") Integer id, Callback<Object> callback);

    @POST("/channels/{id}/users")
    void followUserToChannel(@Path("id") Integer id, Callback<Object> callback);

    /**
     * Uses the same endpoint as getCurrentUserSubscribedChannelsWithPage, and only the favorites
     * query value differs. A null favoritesValue drops that parameter, which makes the two
     * requests identical.
     */
    @GET("/users/me/channels")
    void getCurrentUserFavoriteChannelsWithPage(@Query("count") Integer count, @Query("page") Integer page, @Query("order") String order, @Query("sortBy") String sortBy, @Query("favorites") Integer favoritesValue, Callback<List<Channel>> channelCallback);

    @GET("/users/me/channels")
    void getCurrentUserSubscribedChannelsWithPage(@Query("count") Integer count, @Query("page") Integer page, @Query("order") String order, @Query("sortBy") String sortBy, Callback<List<Channel>> channelCallback);

    @GET("/categories")
    void getCategories(Callback<List<Category>> callback);

    @PUT("/channels/{id}/users")
    void favoriteChannel(@Path("id") Integer id,@Body FavoriteRequest favoriteRequest, Callback<Object> callback);

    /**
     * Uses the same endpoint as the no-argument overload; a null sortBy produces exactly that
     * overload's request.
     */
    @GET("/categories")
    void getCategories(@Query("sortBy") String sortBy, Callback<List<Category>> callback);

    @GET("/channels_requests_check")
    void channelRequestsCheck(Callback<ChannelRequestsCheck> callback);

    @GET("/channels/{id}.json")
    void getChannel(@Path("id") int channelId, Callback<Channel> channelCallback);

    @POST("/channels_requests")
    void requestChannel(@Body ChannelRequest channelObject, Callback<Object> channelCallback);

    @GET("/channels/{id}.json")
    void getChannelSocialNetworks(@Query("channel") int channelId, @Query("network") String network, Callback<List<SocialNetwork>> socialNetworkCallback);

}
