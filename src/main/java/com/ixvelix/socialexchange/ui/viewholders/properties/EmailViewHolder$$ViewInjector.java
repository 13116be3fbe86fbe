/*
 * Binds the address and type TextViews of an EmailViewHolder from the views under source; reset
 * sets both fields to null, so the holder no longer refers to those views.
 */
package com.ixvelix.socialexchange.ui.viewholders.properties;

import com.ixvelix.socialexchange.R;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class EmailViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.viewholders.properties.EmailViewHolder target, Object source) {
    View view;
    // Each lookup must find a view or fail, and the cast assumes a TextView sits at that ID.
    view = finder.findRequiredView(source, R.id.email_address_text, "field 'addressTextView'");
    target.addressTextView = (TextView) view;
    
    view = finder.findRequiredView(source, R.id.email_type_text, "field 'typeTextView'");
    target.typeTextView = (TextView) view;
  }

  public static void reset(com.ixvelix.socialexchange.ui.viewholders.properties.EmailViewHolder target) {
    target.addressTextView = null;
    target.typeTextView = null;
  }
}
