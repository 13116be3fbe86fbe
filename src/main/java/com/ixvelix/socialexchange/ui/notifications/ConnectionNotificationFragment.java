/*
 * A notifications tab that lists connection invites and acceptances, built on
 * NotificationFragment's list and refresh logic. A ShowNetworkDialogEvent from the bus stores the
 * tapped notification and opens a network picker popup. Picking a network sends an accept request
 * with that network's id, and this class receives the result as the request callback. On success
 * the stored notification's row is removed, a refresh event is posted, and the empty state appears
 * when nothing is left.
 */
package com.ixvelix.socialexchange.ui.notifications;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.notificationapi.AcceptInvitationRequestCallback;
import com.ixvelix.socialexchange.model.networks.Network;
import com.ixvelix.socialexchange.model.notifications.AcceptInvitationBody;
import com.ixvelix.socialexchange.model.notifications.GetNotification;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.otto.networks.ReEstablishedConnectionEvent;
import com.ixvelix.socialexchange.otto.notifications.NotificationToConnectIgnoredEvent;
import com.ixvelix.socialexchange.otto.notifications.NotificationsRefreshEvent;
import com.ixvelix.socialexchange.otto.notifications.ShowNetworkDialogEvent;
import com.ixvelix.socialexchange.ui.widgets.popups.NetworkPopup;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ConnectionNotificationFragment extends NotificationFragment implements AcceptInvitationRequestCallback, NetworkPopup.Callback {
    @Inject CurrentUserWrapper currentUserWrapper;

    private NetworkPopup networkPopup;
    private NotificationConnectionAdapter adapter2;
    private List<Network> networks;
    private GetNotification notification;
    private int adapterIndex;

    public static ConnectionNotificationFragment newInstance() {
        return new ConnectionNotificationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The popup receives its own copy of the list. The adapter built in createAdapter, by
        // contrast, receives this same networks reference.
        networks = currentUserWrapper.getNetworkWrapper().getNetworkList();
        List<Network> adminNetworks = new ArrayList<>();
        adminNetworks.addAll(networks);
        networkPopup = NetworkPopup.newInstance(0, null, adminNetworks, this, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The activity snaps back only when the tab becomes visible while the empty state shows.
        // Every other case, including the tab becoming hidden, turns toolbar scrolling back on.
        if (isVisibleToUser && emptyStateLayout != null && emptyStateLayout.getVisibility() == View.VISIBLE) {
            // setUserVisibleHint can arrive before the fragment is attached, so the activity is
            // checked each time.
            if (getActivity() != null) {
                ((NotificationActivity) getActivity()).snapBack();
            }
        } else {
            if (getActivity() != null) {
                ((NotificationActivity) getActivity()).enableToolbarScrolling();
            }
        }
    }

    @Override
    protected RecyclerView.Adapter<? extends RecyclerView.ViewHolder> createAdapter(List<GetNotification> list) {
        // The adapter is kept in adapter2 so that onAccepted can send the row-removal notification
        // to it.
        adapter2 = new NotificationConnectionAdapter(getActivity(), list, networks);
        return adapter2;
    }

    @GetNotification.Type
    @Override
    protected String getNotificationType() {
        // A single string carries both notification types, separated by a comma.
        return "connection_invite,connection_accept";
    }

    public CharSequence getTitleText() {
        // Gives the title resource text, a space, then the count of new notifications. For
        // example, a count of 3 gives the title text followed by " 3".
        return getString(R.string.toolbar_menu_connection) + " "
                + String.valueOf(countNewNotifications());
    }

    @Override
    public void onAccepted() {
        // Removes the row of the notification stored when the popup opened, if it is still listed.
        // The empty state appears once the last row is gone.
        int index = notifications.indexOf(notification);
        if (index >= 0) {
            notifications.remove(index);
            adapter2.notifyItemRemoved(index);
        }
        // The refresh event is posted whether or not the row was found in the list.
        eventBus.post(new NotificationsRefreshEvent());
        if (notifications.size() == 0) {
            showEmptyState();
        }
    }

    @Override
    public void onAcceptFailed() {
        Toast.makeText(getActivity(), R.string.generic_error_msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkSelected(int position, Network network) {
        // Relies on the notification stored by onDisplayNetworkPopup, so this picker only makes
        // sense after that event has opened it. The result comes back through onAccepted or
        // onAcceptFailed.
        notificationApiService.acceptInvitation(notification, new AcceptInvitationBody(network.getId()), this);
    }

    @Override
    public void onDisconnected(int position) {

    }

    /**
     * Only rechecks emptiness; the list itself is not changed here.
     */
    @Subscribe
    public void onConnectionNotificationIgnoredEvent(NotificationToConnectIgnoredEvent event) {
        if (notifications.size() == 0) {
            showEmptyState();
        }
    }

    @Subscribe
    public void onDisplayNetworkPopup(ShowNetworkDialogEvent event) {
        notification = event.getNotification();
        adapterIndex = event.getAdapterIndex();
        // The popup is shown on the host activity's fragment manager under a fixed tag.
        networkPopup.show(getActivity().getSupportFragmentManager(), "networkPopup");
    }

    @Subscribe
    public void onReEstablishedConnection(ReEstablishedConnectionEvent event) {
        super.onStart();
        swipeRefreshLayout.refreshDrawableState();
    }
}
