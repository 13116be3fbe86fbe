package com.ixvelix.socialexchange.api.services;

import com.ixvelix.socialexchange.model.posts.ChannelPostReply;
import com.ixvelix.socialexchange.model.posts.LinkScrape;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.model.posts.Reaction;
import com.ixvelix.socialexchange.model.request.FlagPostRequest;
import com.ixvelix.socialexchange.model.request.PostReplyRequest;
import com.ixvelix.socialexchange.model.request.PostRequest;
import com.ixvelix.socialexchange.model.request.SharePostRequest;
import com.ixvelix.socialexchange.model.request.UpdatePostsViews;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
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

import rx.Observable;

/**
 * Calls that return Observable send nothing until subscribed, and each subscription sends the
 * request again. Retrofit only needs the Callback to be the last parameter; the order of the
 * others does not matter.
 */
public interface PostApiService {

    @POST("/posts/views")
    void postViews(@Body UpdatePostsViews request, Callback<Object> callback);

    /**
     * Callback<Response> hands over the raw response without converting the body.
     */
    @POST("/posts/{id}/flags")
    void flagPost(@Path("id") int postId, @Body FlagPostRequest request, Callback<Response> callback);

    /**
     * Same DELETE as the Callback form of deletePost further down; this one emits the raw
     * Response.
     */
    @DELETE("/posts/{id}")
    Observable<Response> deletePost(@Path("id") int postId);

    /**
     * The whole URL goes in as a query value and is percent-encoded, so its own "?" and "&" stay
     * inside the url parameter.
     */
    @GET("/scrape/url")
    void scrapeUrl(@Query("url") String url, Callback<LinkScrape> callback);

    @GET("/scrape/url")
    Observable<LinkScrape> scrapeUrl(@Query("url") String url);

    /**
     * Endpoint for retrieving all news feed posts.
     * @param postCallback
     */
    @GET("/newsfeed")
    void getNewsfeed(Callback<List<Post>> postCallback);

    /**
     * Endpoint for retrieving news feed posts by page and sort order.
     */
    @GET("/newsfeed")
    void getNewsfeedWithPageAndSort(@Query("count") Integer count, @Query("page") Integer page, @Query("sortBy") String sortBy, Callback<List<Post>> postCallback);

    /**
     * POST /newsfeed also takes a SharePostRequest in sharePostToNewsfeed. The body type decides
     * whether this is a new post or a share.
     */
    @POST("/newsfeed")
    void postToNewsFeed(@Body PostRequest postRequest, Callback<Post> postCallback);

    /**
     * Send a POST request to /newsfeed to send a message with media to news feed.
     */
    @Multipart
    @POST("/newsfeed")
    void postToNewsFeedWithImage(@Part("photo") TypedFile typedImage, @Body PostRequest postRequest, Callback<Object> callback);

    @GET("/posts/{id}.json")
    void getPost(@Path("id") int postId, Callback<Post> postCallback);

    /**
     * Get the replies of a post by ID.
     * Please note: A post is a 'root' of a thread system. it can contain (by design) multiple replies.
     * The reply is also a post.
     * @param postId
     * @param postCallback
     */
    @GET("/posts/{id}/replies.json")
    void getPostReplies(@Path("id") int postId, Callback<List<Post>> postCallback);

    /**
     * Get the replies of a post by ID.
     * Please note: A post is a 'root' of a thread system. it can contain (by design) multiple replies.
     * The reply is also a post.
     * @param postId
     * @param channelPostCallback
     */
    @GET("/posts/{id}/replies.json")
    void getChannelPostReplies(@Path("id") int postId, Callback<List<ChannelPostReply>> channelPostCallback);

    /**
     * This path has no ".json" suffix, unlike getChannelPostReplies. Because count and page are
     * primitives, both are always sent.
     */
    @GET("/posts/{id}/replies")
    void getChannelPostRepliesWithCount(@Path("id") int postId, @Query("count") int count, @Query("page") int lastPage, Callback<List<ChannelPostReply>> channelPostCallback);

    /**
     * Get a list of posts per channel.
     * @param channelId
     * @param count
     * @param pageNumberIndex
     * @param channelPostCallback
     */
    @GET("/channels/{id}/posts.json")
    void getChannelPostsWithPageAndSort(@Path("id") int channelId, @Query("count") Integer count, @Query("page") Integer pageNumberIndex, @Query("sortBy") String sortyBy, Callback<List<Post>> channelPostCallback);

    /**
     * This is the JSON-body reply. The multipart form below carries the text as a plain "body"
     * part and the file under "media[]".
     */
    @POST("/posts/{id}/replies.json")
    void replyToPost(@Path("id") int postId, @Body PostReplyRequest postRequest, Callback<ChannelPostReply> replyCallback);

    @Multipart
    @POST("/posts/{id}/replies")
    void replyToPostWithImage(@Path("id") int postId, @Part("body") String body, @Part("media[]") TypedFile typedImage, Callback<ChannelPostReply> replyCallback);

    /**
     * Send a POST request to /channels/{id}/posts to send a message without media.
     * @param channelId
     * @param channelPost
     * @param channelPostCallback
     */
    @POST("/channels/{id}/posts")
    void postChannelPost(@Path("id") String channelId, @Body Post channelPost, Callback<Post> channelPostCallback);

    /**
     * Send a PUT request to /posts/{id} to update given post without media.
     */
    @PUT("/posts/{id}")
    void updatePost(@Path("id") String postId, @Body PostRequest postRequest, Callback<Post> callback);

    /**
     * Send a DELETE request to /posts/{id} to delete given post
     */
    @DELETE("/posts/{id}")
    void deletePost(@Path("id") int postId, Callback<Object> callback);

    /**
     * Send a POST request to /posts/{id}/reactions to like the post.
     *
     */
    @POST("/posts/{id}/reactions")
    void reactionToPost(@Path("id") int postId, @Body Reaction postRequest, Callback<Object> likePostCallback);

    /**
     * Send a DELETE request to /posts/{id}/reactions to remove the reaction to the post.
     *
     */
    @DELETE("/posts/{id}/reactions")
    void deleteReactionToPost(@Path("id") int postId, Callback<Object> deleteReactionCallback);

    /**
     * Same endpoint as ChannelApiService.postToChannelWithId. A SharePostRequest body marks the
     * post as a share.
     */
    @POST("/channels/{id}/posts")
    void sharePostToChannel(@Path("id") int channelId, @Body SharePostRequest postRequest, Callback<Post> sharePostCallback);

    @POST("/newsfeed")
    void sharePostToNewsfeed(@Body SharePostRequest postRequest, Callback<Post> sharePostCallback);

    /**
     * Returns Trending posts data with given parameters
     * @param sortBy
     * @param postCallback
     */
    @GET("/trending")
    void getTrendingPostsWithPage(@Query("count") Integer count, @Query("page") Integer page, @Query("type") String type, @Query("sortBy") String sortBy, Callback<List<Post>> postCallback);

    /**
     * Get posts per user.
     * @param numberOfPosts number of posts to get
     * @param startIndex index (page) from which to start.
     * @param sortBy sort order.
     * @param userId who's posts are we pulling
     * @param postCallback callback to get data
     */
    @GET("/users/{id}/posts")
    void getUserPosts(@Query("count") Integer numberOfPosts, @Query("page") Integer startIndex, @Query("sortBy") String sortBy, @Path("id") String userId, Callback<List<Post>> postCallback);
}
