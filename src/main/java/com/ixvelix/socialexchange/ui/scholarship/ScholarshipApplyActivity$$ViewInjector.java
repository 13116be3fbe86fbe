package com.ixvelix.socialexchange.ui.scholarship;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

/**
 * Makes the close view finish the activity and the apply view call onApply. No view is kept in a
 * field.
 */
public class ScholarshipApplyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ScholarshipApplyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scholarship_apply_close_button, "method 'onClose'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.finish();
        }
      });
    view = finder.findRequiredView(source, R.id.scholarship_apply_button, "method 'onApply'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onApply();
        }
      });
  }

  /**
   * Nothing to clear: only click listeners were set.
   */
  public static void reset(ScholarshipApplyActivity target) {
  }
}
