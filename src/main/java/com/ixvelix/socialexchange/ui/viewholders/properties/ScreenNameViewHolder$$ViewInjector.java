/*
 * Binds the handle and service TextViews of a ScreenNameViewHolder from source and clears them in
 * reset; each lookup is required, so a layout missing either ID fails injection.
 */
package com.ixvelix.socialexchange.ui.viewholders.properties;

import com.ixvelix.socialexchange.R;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ScreenNameViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.viewholders.properties.ScreenNameViewHolder target, Object source) {
    View view;
    // The cast assumes the view at each ID is a TextView.
    view = finder.findRequiredView(source, R.id.screen_name_handle, "field 'handleTextView'");
    target.handleTextView = (TextView) view;
    
    view = finder.findRequiredView(source, R.id.screen_name_service, "field 'serviceTextView'");
    target.serviceTextView = (TextView) view;
  }

  public static void reset(com.ixvelix.socialexchange.ui.viewholders.properties.ScreenNameViewHolder target) {
    target.handleTextView = null;
    target.serviceTextView = null;
  }
}
