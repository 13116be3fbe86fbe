/*
 * Shows a list of GetNotification items in a RecyclerView, with every row inflated from one layout
 * into a ReactionNotificationViewHolder. The adapter keeps and changes the list it was given, so a
 * removal here is seen by whoever passed that list in. Its constructor injects it and registers it
 * on the event bus, where it listens for swipe deletes. It posts an acknowledgement when a row
 * that is not acknowledged is attached to the window, and a dismissal when a row is swiped away.
 */
package com.ixvelix.socialexchange.ui.notifications;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.enums.NotificationStatus;
import com.ixvelix.socialexchange.model.notifications.GetNotification;
import com.ixvelix.socialexchange.otto.NotificationAcknowlegedEvent;
import com.ixvelix.socialexchange.otto.notifications.ReactionDismissedEvent;
import com.ixvelix.socialexchange.otto.notifications.SwipeDeleteNotificationEvent;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.viewholders.notifications.NotificationSelectedListener;
import com.ixvelix.socialexchange.ui.viewholders.notifications.ReactionNotificationViewHolder;
import com.ixvelix.socialexchange.util.DateUtil;
import com.ixvelix.socialexchange.util.images.CircleTransform;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class NotificationAdapter extends RecyclerView.Adapter {
    /**
     * getItemCount returns 0 for a null list, so no row is bound in that case.
     */
    private final List<GetNotification> notifications;
    private final NotificationSelectedListener selectedListener;
    @Inject GCEventBus eventBus;
    @Inject CircleTransform circleTransform;
    final Activity activity;

    public NotificationAdapter(Activity activity, NotificationSelectedListener selectedListener, List<GetNotification> notifications) {
        this.selectedListener = selectedListener;
        this.notifications = notifications;
        this.activity = activity;
        // Injection must come before register so that eventBus is set; once registered, this
        // adapter receives SwipeDeleteNotificationEvent posts.
        Injector.inject(this);
        eventBus.register(this);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recyclerview_notification, parent, false);
        // Every row uses the same holder type, which is why the binding and attach callbacks cast
        // without checking the view type.
        return new ReactionNotificationViewHolder(view, selectedListener);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ReactionNotificationViewHolder reactionHolder = (ReactionNotificationViewHolder) holder;

        reactionHolder.bind(activity, notifications.get(position));
        reactionHolder.usernameTextView.setText(notifications.get(position).getInitiator().getName());
        reactionHolder.timestampTextView.setText(DateUtil.timeAgo(activity.getResources(), notifications.get(position).getCreatedAt()));

        // A null or empty avatar URL goes straight to the default drawable, and a non-empty URL
        // that fails to load falls back to it in onError. Both paths crop the image through
        // circleTransform.
        if (notifications.get(position).getInitiator().getAvatar() != null && notifications.get(position).getInitiator().getAvatar().length() > 0) {
            Picasso.with(activity).load(notifications.get(position).getInitiator().getAvatar()).transform(circleTransform).into(reactionHolder.notificationPhotoImageView, new Callback() {
                @Override
                public void onSuccess() {

                }

                // Fall back to the default avatar when the image fails to load
                @Override
                public void onError() {
                    Picasso.with(activity).load(R.drawable.ic_default_avatar).transform(circleTransform).into(reactionHolder.notificationPhotoImageView);
                }
            });
        } else {
            Picasso.with(activity).load(R.drawable.ic_default_avatar).transform(circleTransform).into(reactionHolder.notificationPhotoImageView);
        }

        reactionHolder.notificationTextView.setText(notifications.get(position).getMessage());

        // A selected row is dark gray whatever its status. An unselected NEW row uses the
        // highlight color, and any other status is white.
        if (notifications.get(position).getStatus() == NotificationStatus.NEW) {
            if (notifications.get(position).isSelected())
                reactionHolder.notificationItem.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.darker_gray));
            else
                reactionHolder.notificationItem.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorItemHighlighted));
        }
        else {
            if (notifications.get(position).isSelected())
                reactionHolder.notificationItem.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.darker_gray));
            else
                reactionHolder.notificationItem.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorWhite));
        }
    }

    @Override public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ReactionNotificationViewHolder reactionHolder = (ReactionNotificationViewHolder) holder;
        super.onViewAttachedToWindow(reactionHolder);
        // getPosition gives the holder's position when it is attached. A row that is not
        // ACKNOWLEDGED posts the event, and NotificationActivity's handler then records the
        // acknowledgement with the status manager.
        if (notifications.get(reactionHolder.getPosition()).getStatus() != NotificationStatus.ACKNOWLEDGED) {
            eventBus.post(new NotificationAcknowlegedEvent(notifications.get(reactionHolder.getPosition())));
        }
    }

    @Override public int getItemCount() {
        return notifications != null ? notifications.size() : 0;
    }

    @Subscribe
    public void onSwipeDeleteNotificationEvent(SwipeDeleteNotificationEvent event) {
        // The item is read before removal so that the dismissal event can carry it. For example,
        // with 5 items and position 2, the event is posted, that item is removed leaving 4, and
        // row 2 is animated out.
        GetNotification notificationToDelete = this.notifications.get(event.getPosition());
        eventBus.post(new ReactionDismissedEvent(notificationToDelete));
        this.notifications.remove(notificationToDelete);
        notifyItemRemoved(event.getPosition());
    }
}
