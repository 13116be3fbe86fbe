/*
 * Fills a reused RecyclerView row with one user's photo, name, posting reputation and connection
 * state. The constructor injects the event bus and current-user wrapper and then binds the views,
 * and bindUser sets every view and listener afresh on each call. Clicking the row opens the user's
 * profile, and clicking the connection button posts a DisplayUserNetworkEvent on the bus.
 */
package com.ixvelix.socialexchange.ui.viewholders.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.model.users.User;
import com.ixvelix.socialexchange.otto.user.DisplayUserNetworkEvent;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.GCProfilePhoto;
import com.ixvelix.socialexchange.ui.widgets.fontawesome.ConnectionFollowButton;
import com.ixvelix.socialexchange.util.NavUtil;

import javax.inject.Inject;

public class ConnectionViewHolder extends RecyclerView.ViewHolder {

    GCProfilePhoto          profilePhoto;
    TextView                usernameTextView;
    TextView                reputationTextView;
    TextView                connectedNetwork;
    ConnectionFollowButton  connectionButton;

    @Inject CurrentUserWrapper  currentUserWrapper;
    @Inject GCEventBus          eventBus;

    public ConnectionViewHolder(View itemView) {
        super(itemView);
        // Dagger injection runs before view binding; bindUser needs both sets of fields.
        Injector.inject(this);
        ButterKnife.inject(this, itemView);
    }

    /**
     * All visibility and listener state is set on every call because the holder is reused for
     * other users, and a leftover state from the previous user would otherwise show.
     */
    public final void bindUser(final Context context, final User user) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtil.openUserProfile(context, user.getId());
            }
        });

        profilePhoto.setUser(user);
        usernameTextView.setText(user.getDisplayName());
        try {
            // For a reputation with category "Writer" and 12 points, the text is "Writer: 12".
            reputationTextView.setText(user.getPostingReputation().getCategoryName() + ": " + Integer.toString(user.getPostingReputation().getPoints()));
        }
        catch (NullPointerException e) {
            // A null reputation or a null piece of it lands here and blanks the text, so the
            // previous user's value does not linger.
            reputationTextView.setText("");
        }

        connectedNetwork.setVisibility(View.GONE);
        if (user.getConnectedNetwork() != null) {
            connectionButton.setVisibility(View.VISIBLE);
            connectionButton.setFollowing(true);
        }
        else if (currentUserWrapper.getCurrentUser().getUsersWithPendingConnectionRequests().contains(user)) {
            connectionButton.setFollowing(false);
            connectionButton.setVisibility(View.GONE);
            connectedNetwork.setVisibility(View.VISIBLE);
            connectedNetwork.setText(R.string.connection_pending);
            connectedNetwork.setOnClickListener(null);
        }
        else {
            connectionButton.setVisibility(View.VISIBLE);
            connectionButton.setFollowing(false);
        }

        final ConnectionViewHolder holder = this;
        // The listener is replaced on each bind, so it always refers to the user most recently
        // bound to this holder.
        connectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getPosition is read at click time, not bind time; a holder at position 3 posts
                // index 2.
                eventBus.post(new DisplayUserNetworkEvent(v, holder.getPosition() - 1, user.getConnectedNetwork()));
            }
        });
    }
}
