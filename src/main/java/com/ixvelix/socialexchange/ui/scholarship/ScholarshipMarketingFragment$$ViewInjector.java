/*
 * Finds the four text views of the scholarship marketing layout by id in the source, which is the
 * inflated fragment view, and stores them on the fragment; reset nulls all four.
 */
package com.ixvelix.socialexchange.ui.scholarship;

import com.ixvelix.socialexchange.R;

import butterknife.ButterKnife;

public class ScholarshipMarketingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.scholarship.ScholarshipMarketingFragment target, Object source) {
    // Each cast has to match the view type declared in the layout; a different type fails here
    // with a ClassCastException.
    target.applyButton = (android.widget.TextView) finder.findRequiredView(source, R.id.scholarship_apply_button, "field 'applyButton'");
    target.moreDetailsButton = (android.widget.TextView) finder.findRequiredView(source, R.id.scholarship_more_details_button, "field 'moreDetailsButton'");
    target.disclaimerTextView = (android.widget.TextView) finder.findRequiredView(source, R.id.scholarship_disclaimer_text, "field 'disclaimerTextView'");
    target.notAvailableButton = (android.widget.TextView) finder.findRequiredView(source, R.id.scholarship_not_available_button, "field 'notAvailableButton'");
  }
  public static void reset(com.ixvelix.socialexchange.ui.scholarship.ScholarshipMarketingFragment target) {
    target.applyButton = null;
    target.moreDetailsButton = null;
    target.disclaimerTextView = null;
    target.notAvailableButton = null;
  }
}
