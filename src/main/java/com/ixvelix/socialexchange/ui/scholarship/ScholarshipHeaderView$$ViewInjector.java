package com.ixvelix.socialexchange.ui.scholarship;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

/**
 * Wires the card, info and close clicks of scholarship_header_view to the header's handlers. No
 * view is kept in a field.
 */
public class ScholarshipHeaderView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ScholarshipHeaderView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scholarship_header_container, "method 'onHeaderClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onHeaderClick();
        }
      });
    view = finder.findRequiredView(source, R.id.scholarship_header_info_button, "method 'onInfoClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onInfoClick();
        }
      });
    view = finder.findRequiredView(source, R.id.scholarship_header_close_button, "method 'onCloseClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onCloseClick();
        }
      });
  }

  /**
   * Nothing to clear: only click listeners were set.
   */
  public static void reset(ScholarshipHeaderView target) {
  }
}
