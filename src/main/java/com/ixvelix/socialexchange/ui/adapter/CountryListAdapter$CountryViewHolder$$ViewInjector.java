/*
 * Looks up the country-name TextView in a country row and stores it on the view holder. The lookup
 * fails if the row has no such view, and reset sets the field back to null.
 */
package com.ixvelix.socialexchange.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class CountryListAdapter$CountryViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.adapter.CountryListAdapter.CountryViewHolder target, Object source) {
      target.countryName =
        (TextView) finder.findRequiredView(source, R.id.country_name, "field 'countryName'");
  }

  public static void reset(com.ixvelix.socialexchange.ui.adapter.CountryListAdapter.CountryViewHolder target) {
    target.countryName = null;
  }
}
