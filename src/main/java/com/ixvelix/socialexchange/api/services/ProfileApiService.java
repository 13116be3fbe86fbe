/*
 * Reads user profiles and reputations, and creates, updates and deletes the current user's profile
 * properties. Many methods target /users/me/properties and differ only in HTTP verb and body type,
 * so the body class chosen decides the JSON sent. Calls come in three styles. Blocking ones return
 * the result directly and throw RetrofitError. Callback ones run asynchronously. Observable ones
 * send nothing until they are subscribed.
 */
package com.ixvelix.socialexchange.api.services;

import com.ixvelix.socialexchange.model.users.LanguageProperty;
import com.ixvelix.socialexchange.model.users.NewsletterProperty;
import com.ixvelix.socialexchange.model.users.NewsletterPropertyWrapper;
import com.ixvelix.socialexchange.model.users.PostReputation;
import com.ixvelix.socialexchange.model.users.Profile;
import com.ixvelix.socialexchange.model.users.ProfileProperty;
import com.ixvelix.socialexchange.model.users.SearchablePropertyWrapper;
import com.ixvelix.socialexchange.model.users.UpdateAdditionalLanguageProperty;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

import rx.Observable;

public interface ProfileApiService {


    /**
     * Blocking overload, so it must run off the Android main thread, which refuses network calls.
     */
    @GET("/users/me/profile")
    Profile getCurrentUserProfile();

    @GET("/users/me/profile")
    void getCurrentUserProfile(Callback<Profile> profileCallback);

    @GET("/users/{id}/profile")
    void getUserProfile(@Path("id") String userId, Callback<Profile> userProfileCallback);

    @GET("/users/{id}/reputations")
    void getUserReputation(@Path("id") String userId, Callback<List<PostReputation>> userReputationCallback);

    @POST("/users/me/properties")
    Observable<Response> updateAdditionalLanguageProperty(@Body UpdateAdditionalLanguageProperty property);

    /**
     * Uses PATCH, so the same path updates existing properties from a Profile body instead of
     * creating one as the POST methods do.
     */
    @PATCH("/users/me/properties")
    void updateListOfProperties( @Body Profile profile, Callback<Object> callback);

    @POST("/users/me/properties")
    void createUserProperty(@Body ProfileProperty profileProperty, Callback<ProfileProperty> profileCallback);

    @POST("/users/me/properties")
    void createSearchableProperty(@Body SearchablePropertyWrapper wrapper, Callback<SearchablePropertyWrapper> callback);

    @POST("/users/me/properties")
    void createUserProperty(@Body String property, Callback<Object> propertyCallback);

    @PUT("/users/me/properties/{id}")
    void updateUserProperty(@Path("id") int propertyId, @Body ProfileProperty profileProperty, Callback<Object> propertyCallback);

    /**
     * Updates the single property named by propertyId with a LanguageProperty body. The Observable
     * emits the raw Response, leaving status handling to the subscriber.
     */
    @PUT("/users/me/properties/{id}")
    Observable<Response> updateListOfPropertiesObservable(@Path("id") int propertyId, @Body LanguageProperty languageProperty);

    @POST("/users/me/properties")
    void createNewsletterProperty(@Body NewsletterPropertyWrapper wrapper, Callback<NewsletterProperty> propertyCallback);

    @DELETE("/users/me/properties/{userPropertyId}")
    void deleteProfileProperty(@Path("userPropertyId") String userPropertyId, Callback<Object> objectCallback);

    /**
     * Blocking delete that returns the raw Response so the caller can read the status. Failures
     * still surface as a thrown RetrofitError.
     */
    @DELETE("/users/me/properties/{userPropertyId}")
    Response deleteProfilePropertySync(@Path("userPropertyId") String userPropertyId);

}
