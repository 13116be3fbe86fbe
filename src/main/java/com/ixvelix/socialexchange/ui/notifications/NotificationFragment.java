/*
 * Base fragment for one notification list; a subclass supplies the adapter and the notification
 * type string. The order of steps is fixed: attach builds the list, adapter and type and injects
 * services. The view is then inflated and the list is wired up, and the first fetch of unread
 * notifications shows the progress bar while it runs. The result callbacks fill the shared list or
 * show the empty state. While started, the fragment is registered on the bus. Stopping cancels
 * pending requests, and a first load that was still pending is re-sent on the next start.
 */
package com.ixvelix.socialexchange.ui.notifications;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiService;
import com.ixvelix.socialexchange.api.services.notificationapi.NotificationsRequestCallback;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.enums.NotificationStatus;
import com.ixvelix.socialexchange.model.notifications.GetNotification;
import com.ixvelix.socialexchange.otto.notifications.NotificationsRefreshEvent;
import com.ixvelix.socialexchange.otto.notifications.ReactionDismissedEvent;
import com.ixvelix.socialexchange.otto.notifications.ReactionNotificationListRefreshEvent;
import com.ixvelix.socialexchange.otto.notifications.ShowDeleteAllNotificationsButtonEvent;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.util.DividerItemDecoration;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.EmptyStateLayout;
import com.ixvelix.socialexchange.util.ViewUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class NotificationFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, NotificationsRequestCallback {
    @Inject
    protected GCEventBus eventBus;
    @Inject
    protected NotificationApiService notificationApiService;

    RecyclerView recyclerView;

    SwipeRefreshLayout swipeRefreshLayout;

    protected EmptyStateLayout emptyStateLayout;

    ProgressBar progressBar;

    /**
     * Set in onStop only when the progress bar is visible, which holds only while the first load
     * is pending. A pending pull-to-refresh uses the swipe spinner instead, so it is not re-sent.
     */
    private boolean stoppedWhileLoading;

    /**
     * The same list object is handed to the adapter. It is cleared and refilled in place and never
     * replaced, so the adapter always sees current data.
     */
    protected List<GetNotification> notifications;
    @GetNotification.Type
    private String notificationType;
    private RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter;

    protected abstract RecyclerView.Adapter<? extends RecyclerView.ViewHolder> createAdapter(List<GetNotification> notifications);

    @GetNotification.Type
    protected abstract String getNotificationType();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        notifications = new ArrayList<>();
        // This must run before onCreateView, which attaches this adapter to the RecyclerView.
        adapter = createAdapter(notifications);
        notificationType = getNotificationType();

        Injector.inject(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notifications_fragment_layout, container, false);
        ButterKnife.inject(this, view);


        BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
        // The refresh spinner starts at 112dp and comes down to 172dp.
        swipeRefreshLayout.setProgressViewOffset(false,
                (int) ViewUtil.dpToPx(activity.getApplicationContext(), 112),
                (int) ViewUtil.dpToPx(activity.getApplicationContext(), 172));
        BaseFragmentActivity.styleSwipeRefresh(swipeRefreshLayout);

        swipeRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        recyclerView.setLayoutManager(layoutManager);

        // Starts hidden. Only showEmptyState makes it visible, and a non-empty load hides it
        // again.
        emptyStateLayout.setTag("empty");
        emptyStateLayout.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        // UNREAD_STATUSES is the one status filter used for the first load, the reload and
        // refresh. The results come back through onNotificationsLoaded or onNotificationsFailed.
        notificationApiService.fetchNotifications(notificationType, this, NotificationApiService.UNREAD_STATUSES);
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
        // The flag is cleared before the fetch so a later stop can set it again as needed.
        if (stoppedWhileLoading) {
            stoppedWhileLoading = false;
            notificationApiService.fetchNotifications(notificationType, this, NotificationApiService.UNREAD_STATUSES);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
        // Pending requests are dropped on stop so their callbacks do not reach this fragment
        // afterwards. A pending first load is reissued on the next start.
        stoppedWhileLoading = progressBar != null && progressBar.getVisibility() == View.VISIBLE;
        notificationApiService.unsubscribeAll();
    }

    @Override
    public final void onNotificationsLoaded(List<GetNotification> loadedNotifications) {
        // Clearing first means a reload replaces the old items instead of appending to them.
        notifications.clear();

        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);

        if (loadedNotifications.size() > 0) {
            // only the reaction list offers deleting all notifications
            if (notificationType == "feed_post_reply,post_reaction,channel_post_upvote,post_share,post_remove,channel_post_reply") {
                eventBus.post(new ShowDeleteAllNotificationsButtonEvent());
            }

            notifications.addAll(loadedNotifications);
            // getActivity() is cast to NotificationActivity here and in showEmptyState, so this
            // fragment can only run inside that activity.
            adapter.notifyDataSetChanged();
            ((NotificationActivity) getActivity()).enableToolbarScrolling();
            emptyStateLayout.setVisibility(View.GONE);

            int color = getResources().getColor(R.color.colorContentBackground);
            recyclerView.setBackgroundColor(color);
        } else {
            // The adapter is still notified so that rows removed by the clear disappear before the
            // empty state shows.
            adapter.notifyDataSetChanged();
            showEmptyState();
        }

        // Posted after both the loaded and the empty outcome, but not from onNotificationsFailed.
        eventBus.post(new NotificationsRefreshEvent());
    }

    @Override
    public final void onNotificationsFailed() {
        // The list and adapter are left as they were. Only the spinners stop and the empty state
        // shows.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);

        showEmptyState();

    }

    /**
     * Counts items whose status equals NEW. For example, statuses NEW, ACKNOWLEDGED, NEW give 2.
     */
    public final int countNewNotifications() {
        int newNotifications = 0;

        for (GetNotification notification : notifications) {
            if (notification.getStatus().equals(NotificationStatus.NEW)) {
                newNotifications++;
            }
        }

        return newNotifications;
    }

    @Override
    public final void onRefresh() {
        // The reload goes through onNotificationsLoaded, which clears and refills the list.
        notificationApiService.fetchNotifications(notificationType, this,  NotificationApiService.UNREAD_STATUSES);
        eventBus.post(new ReactionNotificationListRefreshEvent());
    }

    @Subscribe
    public void onReactionDismissedEvent(ReactionDismissedEvent event) {
        // Runs only while registered, that is between onStart and onStop, and only acts once the
        // shared list is empty.
        if (notifications.size() == 0) {
            // show empty state
            showEmptyState();
        }
    }

    protected final void showEmptyState() {
        ((NotificationActivity) getActivity()).snapBack();
        emptyStateLayout.setVisibility(View.VISIBLE);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.colorMessagePendingBackground));
    }
}
