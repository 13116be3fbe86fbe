package com.ixvelix.socialexchange.model.generic;

import com.google.gson.annotations.SerializedName;

/**
 * A country from GET /lists/countries: its name, ISO 3166 alpha-2 and alpha-3 codes and its
 * telephone calling code (digits only, e.g. "1").
 */
public class Country {

    private String name;

    private String iso2;

    private String iso3;

    @SerializedName("calling_code")
    private String callingCode;

    public String getName() {
        return name;
    }

    public String getIso2() {
        return iso2;
    }

    public String getIso3() {
        return iso3;
    }

    /**
     * The calling code with a leading plus, e.g. "+1".
     */
    public String getCallingCodeForDisplay() {
        return "+" + callingCode;
    }
}
