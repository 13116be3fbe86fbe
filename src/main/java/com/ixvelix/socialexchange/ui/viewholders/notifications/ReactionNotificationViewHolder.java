/*
 * Renders one reaction notification row in a RecyclerView: the initiator's name, a relative
 * timestamp, a circular avatar, the message, and a background colour that reflects new and
 * selected state. The constructor injects the event bus and avatar transform, then binds the
 * widget fields, so both are ready before bind runs. Each bind call installs fresh click handlers
 * closed over that notification. A tap posts a NotificationClickedEvent on the bus, while a long
 * press toggles selection, repaints the row and lets the listener decide the result.
 */
package com.ixvelix.socialexchange.ui.viewholders.notifications;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.enums.NotificationStatus;
import com.ixvelix.socialexchange.model.notifications.GetNotification;
import com.ixvelix.socialexchange.otto.notifications.NotificationClickedEvent;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.util.DateUtil;
import com.ixvelix.socialexchange.util.images.CircleTransform;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class ReactionNotificationViewHolder extends RecyclerView.ViewHolder {
    public TextView timestampTextView;
    public ImageView notificationPhotoImageView;
    public TextView usernameTextView;
    public TextView notificationTextView;
    public RelativeLayout notificationItem;

    /**
     * Receives long-press selections; its answer is returned from onLongClick.
     */
    private final NotificationSelectedListener notificationSelectedListener;

    @Inject
    GCEventBus eventBus;

    @Inject
    CircleTransform circleTransform;


    public ReactionNotificationViewHolder(final View view, final NotificationSelectedListener notificationSelectedListener) {
        super(view);
        this.notificationSelectedListener = notificationSelectedListener;

        /** Injections here */
        Injector.inject(this);
        // Fills the public widget fields from the row view; bind dereferences all of them, so a
        // missing id fails here instead of during binding.
        ButterKnife.inject(this, view);
    }

    public final void bind(final Context context, final GetNotification notification) {
        // Alias that gives the anonymous listeners below access to this holder's fields.
        final ReactionNotificationViewHolder holder = this;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Only a new item is repainted white on tap; its status is not changed here, only
                // the view's background is.
                if (notification.getStatus() == NotificationStatus.NEW){
                    holder.notificationItem.setBackgroundColor(Color.WHITE);
                }
                holder.eventBus.post(new NotificationClickedEvent(notification));
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                // The model's flag is flipped first because the background choice below reads the
                // updated value.
                if (notification.isSelected()) {
                    notification.setSelected(false);
                } else {
                    notification.setSelected(true);
                }

                // The view's own selected state is toggled as well, alongside the model flag.
                holder.notificationItem.setSelected(!holder.notificationItem.isSelected());
                // For example, a NEW unselected item that is long-pressed becomes selected and
                // turns dark grey; a second long press restores the new-item colour.
                if (notification.isSelected()) {
                    holder.notificationItem.setBackgroundResource(android.R.color.darker_gray);
                } else {
                    if (notification.getStatus() == NotificationStatus.NEW){
                        holder.notificationItem.setBackgroundResource(R.color.notification_new_background);
                    } else{
                        holder.notificationItem.setBackgroundResource(android.R.color.white);
                    }
                }

                // A true result consumes the long press, so no tap click is delivered after it.
                return holder.notificationSelectedListener.onNotificationSelected(notification);
            }
        });

        usernameTextView.setText(notification.getInitiator().getName());
        timestampTextView.setText(DateUtil.timeAgo(context.getResources(), notification.getCreatedAt()));

        // A null or empty avatar URL skips the download and shows the placeholder directly.
        if (notification.getInitiator().getAvatar() != null && notification.getInitiator().getAvatar().length() > 0) {
            Picasso.with(context).load(notification.getInitiator().getAvatar()).transform(circleTransform).into(notificationPhotoImageView, new Callback() {
                @Override public final void onSuccess() {
                }

                // On a failed download the placeholder is loaded through the same circle
                // transform, so failed and missing avatars look the same.
                @Override public final void onError() {
                    Picasso.with(context).load(R.drawable.notification_photo_placeholder).transform(holder.circleTransform).into(holder.notificationPhotoImageView);
                }
            });
        } else {
            Picasso.with(context).load(R.drawable.notification_photo_placeholder).transform(circleTransform).into(notificationPhotoImageView);
        }

        notificationTextView.setText(notification.getMessage());
        // Selected rows are dark grey in both branches; only the unselected colour depends on
        // status. ContextCompat resolves each resource id to a colour int, which is what
        // setBackgroundColor needs.
        if (notification.getStatus() == NotificationStatus.NEW) {
            if (notification.isSelected()) {
                notificationItem.setBackgroundColor(ContextCompat.getColor(context, android.R.color.darker_gray));
            } else {
                notificationItem.setBackgroundColor(ContextCompat.getColor(context, R.color.notification_new_background));
            }
        } else {
            if (notification.isSelected()) {
                notificationItem.setBackgroundColor(ContextCompat.getColor(context, android.R.color.darker_gray));
            } else {
                notificationItem.setBackgroundColor(ContextCompat.getColor(context, R.color.background_white));
            }
        }
    }
}
