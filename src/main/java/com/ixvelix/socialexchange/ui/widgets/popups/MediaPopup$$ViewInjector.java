/*
 * Binds the media viewer's pager, image counter and header to fields, and wires the close button.
 * inject looks up each view by resource id in the source, and reset clears the three view
 * references.
 */
package com.ixvelix.socialexchange.ui.widgets.popups;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class MediaPopup$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.widgets.popups.MediaPopup target, Object source) {
    // Each lookup fails with its quoted description if the id is missing from the activity layout.
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.imageCountTextView = (TextView) finder.findRequiredView(source, R.id.media_close_image_counter_text_view, "field 'mImageCountTextView'");
    target.headerLayout = (ViewGroup) finder.findRequiredView(source, R.id.image_close_header_layout, "field 'mHeaderLayout'");
    View view;
    // This listener finishes the activity; reset does not remove it.
    view = finder.findRequiredView(source, R.id.media_close_image_close_bt, "method 'onCloseClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(View p0) {
          target.finish();
        }
      });
  }

  public static void reset(com.ixvelix.socialexchange.ui.widgets.popups.MediaPopup target) {
    target.viewPager = null;
    target.imageCountTextView = null;
    target.headerLayout = null;
  }
}
