/*
 * Binds NotificationActivity's views, found in the given source through the finder, into seven of
 * its fields and wires three click listeners. The two tab buttons call the activity's show
 * methods, and the delete-all row posts a DeleteAllReactionNotificationsEvent on the activity's
 * event bus. Each lookup uses findRequiredView, whose description string names the field and
 * method involved when an id cannot be found. reset clears the same seven fields, so the activity
 * no longer holds references to those views.
 */
package com.ixvelix.socialexchange.ui.notifications;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.otto.notifications.DeleteAllReactionNotificationsEvent;
import com.ixvelix.socialexchange.ui.customviews.DeactivatablePagingViewPager;

public class NotificationActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final NotificationActivity target, Object source) {
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    View view;
    // One local view variable is reused: each listener is attached before the variable moves on to
    // the next lookup.
    view = finder.findRequiredView(source, R.id.reactionsButton, "field 'reactionsButton' and method 'onReactionsButtonClick'");
    target.reactionsButton = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          // The listener ignores the clicked view and calls into target, which it captures because
          // the parameter is final.
          target.showReactionNotifications();
        }
      });
    view = finder.findRequiredView(source, R.id.invitationButton, "field 'invitationsButton' and method 'onInvitationsButtonClick'");
    target.invitationsButton = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.showInvitationNotifications();
        }
      });
    target.viewPager = (DeactivatablePagingViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.deleteNotificationsTextView = (TextView) finder.findRequiredView(source, R.id.deleteNotificationsTextView, "field 'deleteNotificationsTextView'");
    view = finder.findRequiredView(source, R.id.deleteAllNotifications, "field 'deleteAllNotifications' and method 'setDeleteAllNotifications'");
    target.deleteAllNotifications = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          // eventBus is read when the click happens, not at bind time, so it only has to be
          // injected before the first tap.
          target.eventBus.post(new DeleteAllReactionNotificationsEvent());
        }
      });
    // This lookup only checks that the app bar exists; its result is not stored in any field.
    finder.findRequiredView(source, R.id.notificationsAppBarLayout, "field 'appBarLayout'");
    target.collapsingToolbarLayout = (CollapsingToolbarLayout) finder.findRequiredView(source, R.id.collapsingAppBarLayout, "field 'collapsingToolbarLayout'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to their views.
   */
  public static void reset(NotificationActivity target) {
    target.toolbar = null;
    target.reactionsButton = null;
    target.invitationsButton = null;
    target.viewPager = null;
    target.deleteNotificationsTextView = null;
    target.deleteAllNotifications = null;
    target.collapsingToolbarLayout = null;
  }
}
