package com.ixvelix.socialexchange.model.generic;

import java.util.List;

/**
 * App-wide cache of the country list and of the country last picked in a CountryEditText.
 */
public class CountryWrapper {

    private List<Country> countryList;

    private Country currentCountry;

    public List<Country> getCountryList() {
        return countryList;
    }

    public void setCountryList(List<Country> countryList) {
        this.countryList = countryList;
    }

    public Country getCurrentCountry() {
        return currentCountry;
    }

    public void setCurrentCountry(Country currentCountry) {
        this.currentCountry = currentCountry;
    }
}
