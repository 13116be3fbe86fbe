/*
 * Fills a screen-name holder's two view fields from its row: inject casts the views found under
 * editScreenNameButton and screenNameWrapperLL, both of which are required, and reset sets both
 * back to null.
 */
package com.ixvelix.socialexchange.ui.user;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton;

public class ScreenNamePropertyLayout$ScreenNamePropertyViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ScreenNamePropertyLayout.ScreenNamePropertyViewHolder target, Object source) {
    // The casts assume the layout declares these ids with these widget classes; any other class
    // fails with ClassCastException.
    target.editButton = (FontAwesomeButton) finder.findRequiredView(source, R.id.editScreenNameButton, "field 'editScreenNameButton'");
    target.wrapperLayout = (LinearLayout) finder.findRequiredView(source, R.id.screenNameWrapperLL, "field 'screenNameWrapperLL'");
  }

  public static void reset(ScreenNamePropertyLayout.ScreenNamePropertyViewHolder target) {
    target.editButton = null;
    target.wrapperLayout = null;
  }
}
