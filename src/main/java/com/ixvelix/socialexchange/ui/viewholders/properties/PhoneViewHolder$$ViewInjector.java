/*
 * Binds the country code, number and type TextViews of a PhoneViewHolder, in that order, from
 * source; reset nulls all three fields.
 */
package com.ixvelix.socialexchange.ui.viewholders.properties;

import com.ixvelix.socialexchange.R;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PhoneViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.viewholders.properties.PhoneViewHolder target, Object source) {
    View view;
    // If any of the three IDs is missing, findRequiredView fails with the quoted field name, and
    // the fields after it stay unassigned.
    view = finder.findRequiredView(source, R.id.phone_country_code, "field 'countryCodeTextView'");
    target.countryCodeTextView = (TextView) view;
    
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumberTextView'");
    target.phoneNumberTextView = (TextView) view;
    
    view = finder.findRequiredView(source, R.id.phone_type, "field 'typeTextView'");
    target.typeTextView = (TextView) view;
  }

  public static void reset(com.ixvelix.socialexchange.ui.viewholders.properties.PhoneViewHolder target) {
    target.countryCodeTextView = null;
    target.phoneNumberTextView = null;
    target.typeTextView = null;
  }
}
