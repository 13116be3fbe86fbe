/*
 * Binds the scholarship info screen's tab strip and view pager fields to views found by id in the
 * source, and makes the close button finish the activity. reset nulls the two fields but leaves
 * the close button's click listener in place.
 */
package com.ixvelix.socialexchange.ui.scholarship;

import com.ixvelix.socialexchange.R;

import android.view.View;

import butterknife.ButterKnife;

public class ScholarshipInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.scholarship.ScholarshipInfoActivity target, Object source) {
    target.mTabStrip = (com.astuetz.PagerSlidingTabStrip) finder.findRequiredView(source, R.id.scholarship_info_tab_strip, "field 'mTabStrip'");
    target.mViewPager = (android.support.v4.view.ViewPager) finder.findRequiredView(source, R.id.scholarship_info_view_pager, "field 'mViewPager'");
    View view;
    // The close button is looked up only to attach the listener, so it is kept in a local variable
    // and never stored on the activity.
    view = finder.findRequiredView(source, R.id.scholarship_info_close_button, "method 'onCloseScholarshipInfo'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.finish();
        }
      });
  }
  public static void reset(com.ixvelix.socialexchange.ui.scholarship.ScholarshipInfoActivity target) {
    target.mTabStrip = null;
    target.mViewPager = null;
  }
}
