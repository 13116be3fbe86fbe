/*
 * Shows the reactions tab of the notification screen and manages picking several reaction
 * notifications to delete together. Tapping a row calls onNotificationSelected, which adds or
 * removes that notification from selectedNotifications and switches the host NotificationActivity
 * in and out of selection mode, with the toolbar showing the selected count. Event-bus handlers
 * then act on that shared selection: delete-all removes the selected items, or asks before
 * removing every item when nothing is selected, and the refresh and unselect events clear it.
 * Swipes are turned into events for the adapter, which is registered on its own bus only between
 * onResume and onPause.
 */
package com.ixvelix.socialexchange.ui.notifications;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.notifications.GetNotification;
import com.ixvelix.socialexchange.otto.networks.ReEstablishedConnectionEvent;
import com.ixvelix.socialexchange.otto.notifications.DeleteAllReactionNotificationsEvent;
import com.ixvelix.socialexchange.otto.notifications.HideDeleteAllReactionsButtonEvent;
import com.ixvelix.socialexchange.otto.notifications.NotificationsRefreshEvent;
import com.ixvelix.socialexchange.otto.notifications.ReactionNotificationDisplayToolbarTitleEvent;
import com.ixvelix.socialexchange.otto.notifications.ReactionNotificationListRefreshEvent;
import com.ixvelix.socialexchange.otto.notifications.ShowDeleteAllNotificationsButtonEvent;
import com.ixvelix.socialexchange.otto.notifications.SwipeDeleteNotificationEvent;
import com.ixvelix.socialexchange.otto.notifications.UnselectReactionNotificationsEvent;
import com.ixvelix.socialexchange.ui.viewholders.notifications.NotificationSelectedListener;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ReactionNotificationsFragment extends NotificationFragment implements NotificationSelectedListener{

    /**
     * Built in createAdapter; onResume and onPause depend on that having run first, or they fail
     * on a null reference.
     */
    NotificationAdapter adapter;

    /**
     * Found by contains and remove, so membership rests on GetNotification equality; created in
     * onCreate before any selection can happen.
     */
    List<GetNotification> selectedNotifications;

    /**
     * True while at least one notification is selected; it decides whether delete-all removes the
     * selection or offers to delete the whole list.
     */
    private boolean selectionActive;

    public static ReactionNotificationsFragment newInstance(){
        return new ReactionNotificationsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedNotifications = new ArrayList<>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A row swiped away to either side goes to the adapter, which removes it.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Returning false turns off drag reordering, so only swipes are handled.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                eventBus.post(new SwipeDeleteNotificationEvent(viewHolder.getAdapterPosition()));
            }
        }).attachToRecyclerView(recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause so the adapter gets bus events only while the
        // fragment is resumed.
        adapter.eventBus.register(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.eventBus.unregister(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only acts when the tab becomes visible: an empty list makes the activity snap back,
        // otherwise the delete-all button is shown and toolbar scrolling is turned on.
        if(isVisibleToUser) {
            if ((notifications == null || notifications.isEmpty())) {
                if (getActivity() != null) {
                    ((NotificationActivity) getActivity()).snapBack();
                }
            } else {
                eventBus.post(new ShowDeleteAllNotificationsButtonEvent());
                if (getActivity() != null) {
                    ((NotificationActivity) getActivity()).enableToolbarScrolling();
                }
            }
        }
    }

    public final String getSelectionTitle(){
        // The tab label, a space, then the count of new notifications; a count of 3 gives the
        // label followed by " 3".
        return getString(R.string.reactions_tab_label)+" "+countNewNotifications();
    }

    @Override
    protected final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> createAdapter(List<GetNotification> results) {
        adapter = new NotificationAdapter(getActivity(), this, results);
        return adapter;
    }

    @Override
    protected final String getNotificationType() {
        // Six notification kinds joined into one string by commas with no spaces.
        return "feed_post_reply,"
        +"post_reaction,"
        +"channel_post_upvote,"
        +"post_share,"
        +"post_remove,"
        +"channel_post_reply";
    }

    @Override
    public final boolean onNotificationSelected(GetNotification notification) {
        // Toggles membership: picking two rows sets the title to "2", and taking away the last one
        // leaves selection mode and restores the normal title.
        if(!selectedNotifications.contains(notification)){
            selectedNotifications.add(notification);
            selectionActive=true;
            ((NotificationActivity) getActivity()).enterSelectionMode();
            ((NotificationActivity) getActivity()).toolbar.setTitle(String.valueOf(selectedNotifications.size()));
        }else{
            selectedNotifications.remove(notification);
            if(selectedNotifications.size()>0){
                selectionActive=true;
                ((NotificationActivity) getActivity()).enterSelectionMode();
                ((NotificationActivity) getActivity()).toolbar.setTitle(String.valueOf(selectedNotifications.size()));
            }else {
                selectionActive=false;
                ((NotificationActivity) getActivity()).exitSelectionMode();
                ((NotificationActivity) getActivity()).toolbar.setTitle(getString(R.string.notifications_title));
            }
        }
        // Always reports the tap as handled.
        return true;
    }

    @Subscribe
    public void onReEstablishedConnection(ReEstablishedConnectionEvent event){
        super.onStart();
        swipeRefreshLayout.refreshDrawableState();
    }

    @Subscribe
    public void onReactionNotificationsListRefresh(ReactionNotificationListRefreshEvent event){
        // The clear is delayed 800 ms and posted on the toolbar view, so it runs later on the UI
        // thread; nothing is queued when nothing is selected.
        if(!selectedNotifications.isEmpty()){
            final ReactionNotificationsFragment fragment = this;
            ((NotificationActivity) getActivity()).toolbar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragment.clearSelection();
                }
            }, 800);
        }
    }

    @Subscribe
    public void onDeleteAllReactions(DeleteAllReactionNotificationsEvent event){
        // With a selection, only the selected rows go; without one, a confirm dialog offers to
        // delete every notification in the list.
        if(selectionActive) {
            for(GetNotification notification: selectedNotifications){
                // The index has to be read before the remove below, because afterwards indexOf no
                // longer finds the item and returns -1.
                adapter.notifyItemRemoved(notifications.indexOf(notification));
                notifications.remove(notification);
                notificationApiService.deleteNotification(notification.getId());
            }
            selectedNotifications.clear();
            eventBus.post(new NotificationsRefreshEvent());
            ((NotificationActivity) getActivity()).toolbar.setTitle(getString(R.string.notifications_title));
            // If the list is now empty, selection mode also ends and the delete-all button is
            // hidden.
            if(!notifications.isEmpty()) {
                ((NotificationActivity) getActivity()).exitSelectionMode();
                selectionActive=false;
            }else{
                ((NotificationActivity) getActivity()).exitSelectionMode();
                selectionActive=false;
                eventBus.post(new HideDeleteAllReactionsButtonEvent());
            }
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.GCDialogAlert);
            builder.setNegativeButton(getString(R.string.alert_button_cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
                    .setPositiveButton(getString(R.string.delete_notifications_confirm), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Each notification is deleted on the server by id one by one, and the
                            // local list is then emptied in a single step.
                            for(GetNotification notification : notifications){
                                selectedNotifications.add(notification);
                                notificationApiService.deleteNotification(notification.getId());
                            }
                            notifications.clear();
                            selectedNotifications.clear();
                            showEmptyState();
                            adapter.notifyDataSetChanged();
                            eventBus.post(new NotificationsRefreshEvent());
                            eventBus.post(new HideDeleteAllReactionsButtonEvent());
                        }
                    })
                    .setMessage(getString(R.string.delete_all_notifications_message))
                    .setTitle(getString(R.string.delete_all_notifications_title)).create();

            builder.show();
        }
    }

    @Subscribe
    public void onReactionNotificationDisplayToolbarTitleEvent(ReactionNotificationDisplayToolbarTitleEvent event){
        // Shows the selection count while anything is selected, else the normal notifications
        // title.
        if(selectedNotifications.size()>0) {
            ((NotificationActivity) getActivity()).toolbar.setTitle(String.valueOf(selectedNotifications.size()));
        }else{
            ((NotificationActivity) getActivity()).toolbar.setTitle(getString(R.string.notifications_title));
        }
    }

    @Subscribe
    public void onUnselectReactionNotificationsEvent(UnselectReactionNotificationsEvent event){
        clearSelection();
    }

    private void clearSelection(){
        selectedNotifications.clear();
        // Every row is redrawn whether or not it was selected, so the adapter drops any selection
        // highlight.
        for(GetNotification notification : notifications) {
            int index = notifications.indexOf(notification);
            if(notification.isSelected()) {
                notification.setSelected(false);
            }
            adapter.notifyItemChanged(index);
            selectionActive = false;
            ((NotificationActivity) getActivity()).toolbar.setTitle(getString(R.string.notifications_title));
            ((NotificationActivity)getActivity()).exitSelectionMode();
        }
    }
}
