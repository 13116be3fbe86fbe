/*
 * Holds one region parsed by Gson: the region code and two-letter country code come from the JSON
 * keys region_code and iso2_country_code, and name maps by its own field name.
 */
package com.ixvelix.socialexchange.model.generic;

import com.google.gson.annotations.SerializedName;

public class Region {

    @SerializedName("region_code")
    private String regionCode;
    @SerializedName("iso2_country_code")
    private String iso2CountryCode;
    /**
     * With no annotation, Gson matches this field to the JSON key "name" exactly.
     */
    private String name;

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getIso2CountryCode() {
        return iso2CountryCode;
    }

    public void setIso2CountryCode(String iso2CountryCode) {
        this.iso2CountryCode = iso2CountryCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
