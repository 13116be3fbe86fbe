/*
 * Shows one connection in a channel-sharing list, with a share button. The constructor injects the
 * event bus and binds the row's views. bind then fills them for a user and posts a
 * ChannelSharedWithConnectionsEvent when the button is clicked while inactive.
 */
package com.ixvelix.socialexchange.ui.viewholders.channels;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.users.User;
import com.ixvelix.socialexchange.otto.channels.ChannelSharedWithConnectionsEvent;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.GCProfilePhoto;
import com.ixvelix.socialexchange.ui.widgets.fontawesome.ShareButton;

import javax.inject.Inject;

/**
 * View holder for channel share connection
 */
public class ChannelShareListItemViewHolder extends RecyclerView.ViewHolder {

    public GCProfilePhoto profilePhoto;

    public TextView userName;

    public RelativeLayout wrapper;

    @Inject
    GCEventBus eventBus;

    ShareButton shareButton;

    public ChannelShareListItemViewHolder(Context context, View view) {
        super(view);

        Injector.inject(this);

        ButterKnife.inject(this, view);
    }

    public final void bind(Context context, final User user, final int position, boolean sharing) {

        // Even positions get the white background and odd ones the alternate colour; for example,
        // rows 0, 2 and 4 are white and rows 1 and 3 alternate.
        if (position == 0 || position % 2 == 0) {
            this.wrapper.setBackgroundColor(context.getResources().getColor(R.color.background_white));
        } else {
            this.wrapper.setBackgroundColor(context.getResources().getColor(R.color.background_alternate_row));
        }

        this.profilePhoto.setUser(user);

        this.userName.setText(user.getDisplayName());

        if (sharing) {
            this.shareButton.setActive(true);
        } else {
            this.shareButton.setActive(false);
        }

        final ChannelShareListItemViewHolder holder = this;

        // Each bind replaces the click listener, so the listener carries this bind's user and
        // position. The button's state is read at click time, and the click itself does not change
        // it.
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!holder.shareButton.isActive()) {
                    holder.eventBus.post(new ChannelSharedWithConnectionsEvent(user, position));
                }
            }
        });
    }
}
