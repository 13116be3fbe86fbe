/*
 * Binds the reaction row's five widgets by resource id into the holder's public fields, casting
 * each found view to the field's widget type. A missing id fails inside findRequiredView, whose
 * message quotes the field name. reset nulls the same five fields, so the holder stops referencing
 * the row's views.
 */
package com.ixvelix.socialexchange.ui.viewholders.notifications;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class ReactionNotificationViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ReactionNotificationViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.timestampTextView, "field 'timestampTextView'");
    target.timestampTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.notificationPhotoImageView, "field 'notificationPhotoImageView'");
    target.notificationPhotoImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.usernameTextView, "field 'usernameTextView'");
    target.usernameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.notificationTextView, "field 'notificationTextView'");
    target.notificationTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.notificationItem, "field 'notificationItem'");
    target.notificationItem = (RelativeLayout) view;
  }

  /**
   * Clears the fields in the same order inject sets them; any field added to inject needs a
   * matching line here.
   */
  public static void reset(ReactionNotificationViewHolder target) {
    target.timestampTextView = null;
    target.notificationPhotoImageView = null;
    target.usernameTextView = null;
    target.notificationTextView = null;
    target.notificationItem = null;
  }
}
