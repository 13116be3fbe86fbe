/*
 * Lists scholarships and applies to one. The listing is offered both as a blocking call and as an
 * asynchronous Callback call.
 */
package com.ixvelix.socialexchange.api.services;

import com.ixvelix.socialexchange.model.scholarships.Scholarship;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ScholarshipApiService {

    /**
     * Returns scholarships, with the current user's status when requested
     * @param isCurrent
     * @param getUserStatus
     */
    @GET("/scholarships")
    List<Scholarship> getUserScholarshipsSync(@Query("current") boolean isCurrent, @Query("getUserStatus") boolean getUserStatus);

    /**
     * The primitive booleans are always sent, written as true or false in the query string. This
     * means the server receives both flags on every request.
     */
    @GET("/scholarships")
    void getUserScholarshipsAsync(@Query("current") boolean isCurrent, @Query("getUserStatus") boolean getUserStatus, Callback<List<Scholarship>> scholarshipCallback);

    /**
     * Apply for current available scholarship
     */
    @POST("/scholarships/{scholarship_id}/entries")
    void applyForScholarship(@Path("scholarship_id") int scholarshipId, Callback<Object> callback);

}
