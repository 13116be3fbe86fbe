/*
 * Hosts a two-page notifications screen in which two buttons act as tabs above a pager: page 0
 * shows reactions and page 1 shows connection invitations. onCreate injects dependencies, binds
 * views, creates both fragments and the pager adapter, and listens for page changes. The activity
 * is registered on the event bus only between onResume and onPause, and onPause triggers the
 * status manager's batch update before unregistering. Bus events from the fragments and the list
 * adapter change notification statuses, queue deletions, show or hide the delete-all row, and
 * refresh the tab labels from the fragments. A selectionMode flag changes what the Up button does
 * and the wording of the delete label.
 */
package com.ixvelix.socialexchange.ui.notifications;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.enums.NotificationStatus;
import com.ixvelix.socialexchange.model.enums.NotificationType;
import com.ixvelix.socialexchange.model.notifications.GetNotification;
import com.ixvelix.socialexchange.model.notifications.Notification;
import com.ixvelix.socialexchange.model.notifications.NotificationStatusManager;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.otto.NotificationAcknowlegedEvent;
import com.ixvelix.socialexchange.otto.notifications.HideDeleteAllReactionsButtonEvent;
import com.ixvelix.socialexchange.otto.notifications.InvitationAcceptedDismiss;
import com.ixvelix.socialexchange.otto.notifications.NotificationClickedEvent;
import com.ixvelix.socialexchange.otto.notifications.NotificationToConnectIgnoredEvent;
import com.ixvelix.socialexchange.otto.notifications.NotificationsRefreshEvent;
import com.ixvelix.socialexchange.otto.notifications.ReactionDismissedEvent;
import com.ixvelix.socialexchange.otto.notifications.ReactionNotificationDisplayToolbarTitleEvent;
import com.ixvelix.socialexchange.otto.notifications.ShowDeleteAllNotificationsButtonEvent;
import com.ixvelix.socialexchange.otto.notifications.UnselectReactionNotificationsEvent;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.customviews.DeactivatablePagingViewPager;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.util.NavUtil;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class NotificationActivity extends BaseFragmentActivity {
    // Views are bound by NotificationActivity$$ViewInjector
    Toolbar toolbar;
    Button reactionsButton;
    Button invitationsButton;
    DeactivatablePagingViewPager viewPager;
    TextView deleteNotificationsTextView;
    LinearLayout deleteAllNotifications;
    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Filled by Injector.inject in onCreate, so none of these three may be used before that call.
     */
    @Inject GCEventBus eventBus;
    @Inject NotificationStatusManager notificationStatusManager;
    @Inject CurrentUserWrapper currentUserWrapper;
    /**
     * Both fragments are created in onCreate and given to the pager adapter; refreshTabTitles
     * reads the tab labels back from them.
     */
    private ReactionNotificationsFragment reactionNotificationsFragment;
    private ConnectionNotificationFragment connectionNotificationFragment;
    private NotificationPagerAdapter pagerAdapter;
    private int attachedFragmentCount;
    /**
     * Set through enterSelectionMode and exitSelectionMode, and read only by the Up button
     * handling in onOptionsItemSelected.
     */
    private boolean selectionMode;

    @Override public void onCreate(Bundle savedInstanceState) {
        setTransitionDirection(FromTransitionDirection.LEFT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        // Fields are injected before views are bound, and both happen before any code below
        // touches eventBus, currentUserWrapper or a view.
        Injector.inject(this);
        ButterKnife.inject(this);
        if (attachedFragmentCount >= 2)
            reactionsButton.setSelected(true);

        reactionNotificationsFragment = ReactionNotificationsFragment.newInstance();
        connectionNotificationFragment = ConnectionNotificationFragment.newInstance();
        // The reactions fragment is passed first, matching page 0 in showReactionNotifications;
        // the connection fragment matches page 1 in showInvitationNotifications.
        pagerAdapter = new NotificationPagerAdapter(getSupportFragmentManager(), reactionNotificationsFragment, connectionNotificationFragment);

        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        toolbar.setTitle(getResources().getString(R.string.title_activity_tab_notifications));
        setSupportActionBar(toolbar);
        // getSupportActionBar is not null here because setSupportActionBar ran on the previous
        // line.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager.disablePaging(false);
        viewPager.setAdapter(pagerAdapter);

        // Fetches the user only when no network wrapper is loaded yet; onStart repeats the same
        // check each time the activity becomes visible.
        if (currentUserWrapper.getNetworkWrapper() == null)
            currentUserWrapper.fetchUser(true);

        // The activity is kept in a final local so that the anonymous listener can reach its
        // toolbar and getString.
        final NotificationActivity activity = this;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page after the first, which here is the invitations page at position 1,
                // hides the delete-all row and restores the default title. On page 0 an event is
                // posted instead, so that a subscriber can set the reactions title.
                if (position > 0) {
                    deleteAllNotifications.setVisibility(View.GONE);
                    activity.toolbar.setTitle(activity.getString(R.string.title_activity_tab_notifications));
                } else {
                    eventBus.post(new ReactionNotificationDisplayToolbarTitleEvent());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override public void onStart() {
        super.onStart();
        if (currentUserWrapper.getNetworkWrapper() == null)
            currentUserWrapper.fetchUser(true);
    }

    @Override public void onResume() {
        super.onResume();
        // Because registration is paired with unregistering in onPause, events posted while the
        // activity is paused never reach its handlers.
        eventBus.register(this);
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Counts every attach for this instance's lifetime. The reactions tab is selected when
        // the count hits exactly 2 (or in onCreate if that happened before views were bound).
        attachedFragmentCount++;
        // Select the reactions tab once both fragments are attached
        if (attachedFragmentCount == 2 && reactionsButton != null) {
            reactionsButton.setSelected(true);
        }
    }

    @Override public void onPause() {
        super.onPause();
        // The handlers below record status changes and deletion ids in notificationStatusManager.
        // The batch update is triggered here on every pause, before the bus is unregistered.
        notificationStatusManager.batchUpdateNotifications();
        eventBus.unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The settings item is consumed and nothing else happens.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }

        // Up normally closes the screen, but in selection mode it only posts an event to clear the
        // selection. In both cases the call still falls through to the superclass handler.
        if (item.getItemId() == android.R.id.home) {
            if(!selectionMode){
                finish();
            } else {
                eventBus.post(new UnselectReactionNotificationsEvent());
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by the reactions button's click listener. The tab highlight and the pager page are
     * set separately here, so swiping the pager does not change which button is selected.
     */
    public void showReactionNotifications() {
        this.updateTabSelection(reactionsButton.getId());

        if (viewPager.getCurrentItem() != 0)
            viewPager.setCurrentItem(0);
    }

    /**
     * Mirrors showReactionNotifications for the invitations button and page 1.
     */
    public void showInvitationNotifications()  {
        this.updateTabSelection(invitationsButton.getId());

        if (viewPager.getCurrentItem() != 1)
            viewPager.setCurrentItem(1);
    }

    @Subscribe
    public void onNotificationClickedEvent(NotificationClickedEvent event) {

        GetNotification notification = event.getNotification();
        // Connection invites and already disposed notifications are never disposed here. An
        // unacknowledged connection invite is only acknowledged, and an acknowledged one does
        // nothing. A disposed notification of any other type only navigates; for example, a
        // disposed CHANNEL_INVITE opens the channel whose id is taken from its URL.
        if (notification.getType() == NotificationType.CONNECTION_INVITE || notification.getStatus() == NotificationStatus.DISPOSED) {
            if (notification.getType() == NotificationType.CONNECTION_INVITE && notification.getStatus() != NotificationStatus.ACKNOWLEDGED) {
                notification.setStatus(NotificationStatus.ACKNOWLEDGED);
                // This activity also subscribes to this event, so the acknowledgement reaches
                // markNotificationAcknowledged through its handler.
                eventBus.post(new NotificationAcknowlegedEvent(notification));
            } else if (notification.getType() == NotificationType.CHANNEL_INVITE) {
                NavUtil.openChannel(this, notification.getIntegerIdFromUrl());
            } else if(notification.getType() != NotificationType.CONNECTION_INVITE) {
                NavUtil.openItem((Context) this, notification.getIntegerIdFromUrl());
            }
        } else {
            // Any other notification is first marked disposed, both on the object and in the
            // manager, and only then is the list refreshed.
            notification.setStatus(NotificationStatus.DISPOSED);
            notificationStatusManager.setNotificationToDisposed(notification);

            // After the pager and tab labels refresh, a CONNECTION_ACCEPT goes no further; a
            // CHANNEL_INVITE opens its channel and every other type opens its item.
            if (notification.getType() == NotificationType.CONNECTION_INVITE || notification.getType() == NotificationType.CONNECTION_ACCEPT) {
                pagerAdapter.notifyDataSetChanged();
                refreshTabTitles();
            } else {
                pagerAdapter.notifyDataSetChanged();
                refreshTabTitles();
                if (notification.getType() == NotificationType.CHANNEL_INVITE)
                    NavUtil.openChannel(this, notification.getIntegerIdFromUrl());
                else
                    NavUtil.openItem((Context) this, notification.getIntegerIdFromUrl());
            }
        }
    }

    @Subscribe
    public void onNotificationsRefreshed(NotificationsRefreshEvent event) {
        this.refreshTabTitles();
    }

    @Subscribe
    public void onConnectionIgnored(NotificationToConnectIgnoredEvent event) {
        // The id is queued for deletion in both branches; the list and tab labels are refreshed
        // only when the ignored notification was still NEW.
        if ( event.getNotification().getStatus() == NotificationStatus.NEW) {
            pagerAdapter.notifyDataSetChanged();
            this.refreshTabTitles();
            this.queueForDeletion(event.getNotification().getId());
        } else {
            this.queueForDeletion(event.getNotification().getId());
        }
    }

    @Subscribe
    public void onReactionDismissed(ReactionDismissedEvent event) {
        // Unlike onConnectionIgnored, a NEW reaction here refreshes the pager but leaves the tab
        // labels unchanged.
        if (event.getNotification().getStatus() == NotificationStatus.NEW) {
            pagerAdapter.notifyDataSetChanged();
            this.queueForDeletion(event.getNotification().getId());
        } else {
            this.queueForDeletion(event.getNotification().getId());
        }
    }

    @Subscribe
    public void onInvitationAcceptDimissed(InvitationAcceptedDismiss event) {
        // Queues the id without checking its status and without refreshing anything.
        this.queueForDeletion(event.getNotification().getId());
    }

    @Subscribe
    public void onNotificationAcknowleged(NotificationAcknowlegedEvent event) {
        // Reached from this activity's own click handler and from NotificationAdapter, which posts
        // this event when a row that is not acknowledged is attached to the window.
        this.markNotificationAcknowledged(event.getNotification());
    }

    @Subscribe
    public void onShowDeleteAllNotificationsButtonEvent(ShowDeleteAllNotificationsButtonEvent event) {
        // The delete-all row is also hidden by onPageSelected whenever the pager leaves page 0.
        deleteAllNotifications.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onHideDeleteAllReactionsNotificationsButtonEvent(HideDeleteAllReactionsButtonEvent event) {
        deleteAllNotifications.setVisibility(View.GONE);
    }

    /**
     * The collapsing toolbar's layout params are read, changed and set back, because changing the
     * flags on the params object alone does not apply them to the view.
     */
    public void enableToolbarScrolling() {
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams)collapsingToolbarLayout.getLayoutParams();
        // scroll | enterAlways
        layoutParams.setScrollFlags(5);
        collapsingToolbarLayout.setLayoutParams(layoutParams);
    }

    /**
     * Uses the same read, change and set-back of the layout params as enableToolbarScrolling.
     */
    public void snapBack() {
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams)collapsingToolbarLayout.getLayoutParams();
        // every flag except scroll, so the toolbar stops scrolling
        layoutParams.setScrollFlags(-2);
        collapsingToolbarLayout.setLayoutParams(layoutParams);
    }


    /**
     * The button labels come from the two fragments, so calling this after a status change keeps
     * the tab labels in step with the lists.
     */
    private void refreshTabTitles() {
        this.reactionsButton.setText(this.reactionNotificationsFragment.getSelectionTitle());
        this.invitationsButton.setText(this.connectionNotificationFragment.getTitleText());
    }

    private void updateTabSelection(int selectedButtonId) {
        // Compares view ids: the button whose id matches is selected and the other is cleared, and
        // if neither id matches, both are cleared.
        reactionsButton.setSelected(reactionsButton.getId() == selectedButtonId);
        invitationsButton.setSelected(invitationsButton.getId() == selectedButtonId);
    }

    /**
     * Only passes the id to the manager; nothing is removed from any list here.
     */
    private void queueForDeletion(int notificationId) {
        notificationStatusManager.addNotificationToDeleteList(notificationId);
    }

    private void markNotificationAcknowledged(Notification notification) {
        // Records the acknowledgement in the manager, then refreshes the pager and tab labels,
        // whatever the notification type.
        notificationStatusManager.setNotificationAcknowledgedUpdate(notification);
        if (notification.getType() == NotificationType.CONNECTION_INVITE || notification.getType() == NotificationType.CONNECTION_ACCEPT) {
            pagerAdapter.notifyDataSetChanged();
            refreshTabTitles();
        } else {
            pagerAdapter.notifyDataSetChanged();
            refreshTabTitles();
        }
    }

    /**
     * Leaving selection mode restores the delete-all label and makes Up close the screen again.
     */
    public void exitSelectionMode(){
        selectionMode = false;
        deleteNotificationsTextView.setText(getString(R.string.delete_all));
    }

    /**
     * In selection mode the label switches to the plain delete text, and Up clears the selection
     * instead of closing the screen.
     */
    public void enterSelectionMode() {
        selectionMode = true;
        deleteNotificationsTextView.setText(getString(R.string.delete));
    }
}
