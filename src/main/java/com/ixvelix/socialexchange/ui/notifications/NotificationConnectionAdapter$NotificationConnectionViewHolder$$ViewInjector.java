/*
 * Binds the six views of one connection-notification row to the view holder's fields by resource
 * id, and clears them again. inject looks up each required view in the source and casts it to the
 * field's type. reset nulls every field so the holder no longer keeps those views.
 */
package com.ixvelix.socialexchange.ui.notifications;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class NotificationConnectionAdapter$NotificationConnectionViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the quoted field if an id is missing from the row
   * layout. Each cast fails if the layout declares a different widget type for that id.
   */
  public static void inject(ButterKnife.Finder finder, final NotificationConnectionAdapter.NotificationConnectionViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notification_time_stamp_text_view, "field 'timestampTextView'");
    target.timestampTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.notification_photo_image_view, "field 'notificationPhotoImageView'");
    target.notificationPhotoImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.notification_username_text_view, "field 'usernameTextView'");
    target.usernameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.notification_text_view, "field 'notificationTextView'");
    target.notificationTextView = (TextView) view;
    // The connect and ignore controls are plain TextViews, not Buttons, so the layout must declare
    // them as TextView or a subclass of it.
    view = finder.findRequiredView(source, R.id.connect_text_view, "field 'connectButton'");
    target.connectButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.ignore_text_view, "field 'dismissButton'");
    target.dismissButton = (TextView) view;
  }

  /**
   * After this call, any use of the holder's views needs inject to run again first.
   */
  public static void reset(NotificationConnectionAdapter.NotificationConnectionViewHolder target) {
    target.timestampTextView = null;
    target.notificationPhotoImageView = null;
    target.usernameTextView = null;
    target.notificationTextView = null;
    target.connectButton = null;
    target.dismissButton = null;
  }
}
