/*
 * Binds the fragment's notification icon from the inflated layout and routes its clicks to
 * goToNotifications. reset drops the icon reference, but the click listener stays on the view.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class NotificationIconFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NotificationIconFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, rather than leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.notifications_icon, "field 'mNotificationIcon' and method 'goToNotifications'");
    target.notificationIcon = (NotificationIcon) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.goToNotifications();
        }
      });
  }

  public static void reset(NotificationIconFragment target) {
    target.notificationIcon = null;
  }
}
