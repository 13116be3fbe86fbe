/*
 * Asynchronous lookups of reference lists: countries, languages and the regions of one country.
 * Each delivers the parsed list or a RetrofitError to its callback.
 */
package com.ixvelix.socialexchange.api.services;

import com.ixvelix.socialexchange.model.generic.Country;
import com.ixvelix.socialexchange.model.generic.LanguageType;
import com.ixvelix.socialexchange.model.generic.Region;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface GenericDataApiService {

    @GET("/lists/countries")
    void getCountries(Callback<List<Country>> callback);

    @GET("/lists/languages")
    void getLanguages(Callback<List<LanguageType>> callback);

    /**
     * The country argument is URL-encoded into the path.
     */
    @GET("/lists/regions/{country}")
    void getRegions(@Path("country") String id, Callback<List<Region>> callback);
}
