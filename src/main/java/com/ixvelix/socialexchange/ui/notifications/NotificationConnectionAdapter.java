/*
 * Shows connection notifications in a RecyclerView, with one row per GetNotification, and turns
 * taps into bus events. Each created row, along with its connect and ignore controls, carries its
 * holder as a tag, so the single onClick can find the item's position. Binding fills in name,
 * time, avatar and text, and hides the two controls for accepted-connection items. Attaching an
 * unacknowledged row posts an acknowledgement event. Ignoring an item, or opening an
 * accepted-connection item, removes it from the list it shares with the caller. The bus must be
 * injected in the constructor before any row attaches or any click arrives.
 */
package com.ixvelix.socialexchange.ui.notifications;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.enums.IntentType;
import com.ixvelix.socialexchange.model.enums.NotificationStatus;
import com.ixvelix.socialexchange.model.enums.NotificationType;
import com.ixvelix.socialexchange.model.networks.Network;
import com.ixvelix.socialexchange.model.notifications.GetNotification;
import com.ixvelix.socialexchange.otto.NotificationAcknowlegedEvent;
import com.ixvelix.socialexchange.otto.notifications.InvitationAcceptedDismiss;
import com.ixvelix.socialexchange.otto.notifications.NotificationClickedEvent;
import com.ixvelix.socialexchange.otto.notifications.NotificationToConnectIgnoredEvent;
import com.ixvelix.socialexchange.otto.notifications.ShowNetworkDialogEvent;
import com.ixvelix.socialexchange.ui.user.ProfileActivity;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.util.DateUtil;
import com.ixvelix.socialexchange.util.images.CircleTransform;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class NotificationConnectionAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * One transform instance is shared by every avatar load, both the normal image and the
     * fallback image.
     */
    CircleTransform circleTransform = new CircleTransform();

    /**
     * This is the caller's own list reference, so each removal in onClick also changes the
     * caller's list.
     */
    private List<GetNotification> notifications;
    Context context;

    @Inject GCEventBus eventBus;

    public NotificationConnectionAdapter(Context context, List<GetNotification> notifications, List<Network> networks) {
        this.notifications = notifications;
        this.context = context;
        // Fills eventBus, which onViewAttachedToWindow and onClick use.
        Injector.inject(this);
    }

    public class NotificationConnectionViewHolder extends RecyclerView.ViewHolder {
        protected TextView timestampTextView;
        protected ImageView notificationPhotoImageView;
        protected TextView usernameTextView;
        protected TextView notificationTextView;
        TextView connectButton;
        TextView dismissButton;

        public NotificationConnectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The adapter itself listens to the whole row. A row tap that hits neither control reaches
        // the default branch in onClick.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_connection_list_item, null);
        v.setOnClickListener(this);
        NotificationConnectionViewHolder holder = new NotificationConnectionViewHolder(v);
        holder.dismissButton.setOnClickListener(this);
        holder.connectButton.setOnClickListener(this);

        // onClick reads the tag of whichever view was tapped. All three views therefore need the
        // holder as their tag, or the cast in onClick gets null.
        holder.dismissButton.setTag(holder);
        holder.connectButton.setTag(holder);
        v.setTag(holder);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final NotificationConnectionViewHolder holder = (NotificationConnectionViewHolder) viewHolder;

        holder.usernameTextView.setText(notifications.get(i).getInitiator().getName());
        holder.timestampTextView.setText(DateUtil.timeAgo(context.getResources(), notifications.get(i).getCreatedAt()));

        // An avatar that is null or empty skips the network load and goes straight to the local
        // default image.
        if (notifications.get(i).getInitiator().getAvatar() != null && notifications.get(i).getInitiator().getAvatar().length() > 0) {
            Picasso.with(context)
                    .load(notifications.get(i).getInitiator().getAvatar())
                    .transform(circleTransform)
                    .into(holder.notificationPhotoImageView, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            // fall back to the default avatar
                            Picasso.with(context)
                                    .load(R.drawable.group_21)
                                    .transform(circleTransform)
                                    .into(holder.notificationPhotoImageView);
                        }
                    });
        } else {
            Picasso.with(context)
                    .load(R.drawable.group_21)
                    .transform(circleTransform)
                    .into(holder.notificationPhotoImageView);
        }

        // Rows are recycled, so each branch sets visibility and line mode again. Otherwise a row
        // reused from another type would keep the wrong controls and line settings.
        if (notifications.get(i).getType() == NotificationType.CONNECTION_ACCEPT) {
            holder.connectButton.setVisibility(View.GONE);
            holder.dismissButton.setVisibility(View.GONE);

            holder.notificationTextView.setSingleLine(false);
            holder.notificationTextView.setLines(2);
            holder.notificationTextView.setMaxLines(2);
            holder.notificationTextView.invalidate();
        } else {
            holder.connectButton.setVisibility(View.VISIBLE);
            holder.dismissButton.setVisibility(View.VISIBLE);

            holder.notificationTextView.setSingleLine(true);
            holder.notificationTextView.invalidate();
        }

        holder.notificationTextView.setText(notifications.get(i).getMessage());

        // The background is set in both branches for the same recycling reason. A NEW item gets
        // the highlight color and every other status gets the normal background.
        if (notifications.get(i).getStatus().equals(NotificationStatus.NEW)) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorNewNotification));
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.backgroundColor));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        NotificationConnectionViewHolder notificationHolder = (NotificationConnectionViewHolder) holder;
        super.onViewAttachedToWindow(notificationHolder);

        // This posts each time an item that is not yet ACKNOWLEDGED attaches. The adapter does not
        // change the status here; only a NEW item that is clicked gets ACKNOWLEDGED set.
        if (notifications.get(notificationHolder.getPosition()).getStatus() != NotificationStatus.ACKNOWLEDGED) {
            eventBus.post(new NotificationAcknowlegedEvent(notifications.get(notificationHolder.getPosition())));
        }
    }

    @Override
    public int getItemCount() {
        // With a null list the adapter reports zero rows, so no bind is attempted.
        if (notifications != null) {
            return notifications.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onClick(View view) {
        NotificationConnectionViewHolder holder = (NotificationConnectionViewHolder) view.getTag();
        int position = holder.getPosition();
        // position comes from the holder at tap time, so it reflects earlier removals. For
        // example, after row 0 is ignored, the row that was at 1 reports 0.
        final GetNotification notification = notifications.get(position);

        // The status is changed to ACKNOWLEDGED after the clicked event is posted and before the
        // switch. A second tap on the same item therefore posts nothing more.
        if (notification.getStatus() == NotificationStatus.NEW) {
            eventBus.post(new NotificationClickedEvent(notification));
            notification.setStatus(NotificationStatus.ACKNOWLEDGED);
        }

        switch (view.getId()) {
            case R.id.ignore_text_view:

                Log.d("Ignore Pressed",String.valueOf(position));
                eventBus.post(new NotificationToConnectIgnoredEvent(notification));

                // Removing from the list and then calling notifyItemRemoved keeps the count and
                // the rows in step. With three items, ignoring position 1 leaves two, and the last
                // row moves up to position 1.
                notifications.remove(position);
                notifyItemRemoved(position);

                break;

            case R.id.connect_text_view:
                Log.d("Notifications","Connect Pressed");
                // The item stays in the list. The position travels with the event so a listener
                // can find the row later.
                eventBus.post(new ShowNetworkDialogEvent(notification, position));

                break;

            default:
                Log.d("Notifications","View Pressed");
                // Clears the NEW highlight at once, without waiting for a rebind.
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.backgroundColor));

                Intent intent = new Intent(context, ProfileActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                // The data URI is built from notification.getUrl(). The profile to show is passed
                // separately as the initiator id.
                intent.setData(Uri.parse(notification.getUrl()));
                intent.putExtra("intentType", IntentType.EXTERNAL);
                intent.putExtra("profileID", notification.getInitiator().getId());
                context.startActivity(intent);

                // Only accepted-connection items leave the list after being opened. Other items
                // stay and keep their rows.
                if (notification.getType() == NotificationType.CONNECTION_ACCEPT) {
                    eventBus.post(new InvitationAcceptedDismiss(notification));

                    notifications.remove(position);
                    notifyItemRemoved(position);
                }
                break;
        }
    }
}
