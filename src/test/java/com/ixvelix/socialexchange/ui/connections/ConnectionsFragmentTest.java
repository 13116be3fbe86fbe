package com.ixvelix.socialexchange.ui.connections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvelix.socialexchange.AppTestCase;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.MainActivity;
import com.ixvelix.socialexchange.ui.recyclerviews.ConnectionsRecyclerView;
import com.ixvelix.socialexchange.ui.viewholders.user.ConnectionViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

public class ConnectionsFragmentTest extends AppTestCase {

    private MainActivity main;

    private RecyclerView openConnections() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.menu_button));
        await(() -> main.findViewById(R.id.menu_connections)).performClick();
        // The Search page's People tab, kept by the pager, has a list of that id too.
        return (RecyclerView) await(() -> main.findViewById(R.id.fragment_frame_wrapper).findViewById(R.id.connectionsRecyclerView));
    }

    @Test
    public void menuConnectionsListsMyConnections() {
        signIn("ann@example.com", "Ann", "Lee", 1);
        server.signUp("bob@example.com", "secret", "Bob", "Ray", 1);
        server.connect("ann@example.com", "bob@example.com", server.addNetwork("ann@example.com", "Friends"));

        RecyclerView list = openConnections();
        assertEquals("Bob Ray", firstName(list));
    }

    @Test
    public void userWithoutConnectionsSeesTheEmptyState() {
        signIn("ann@example.com", "Ann", "Lee", 1);
        openConnections();
        View empty = main.findViewById(R.id.connections_empty_state_layout);
        await(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void networkButtonMovesThenDisconnectsAConnection() {
        signIn("ann@example.com", "Ann", "Lee", 1);
        server.signUp("bob@example.com", "secret", "Bob", "Ray", 1);
        server.connect("ann@example.com", "bob@example.com", server.addNetwork("ann@example.com", "Friends"));
        server.addNetwork("ann@example.com", "Family");

        RecyclerView list = openConnections();
        chooseNetwork(list, "Family");
        chooseNetwork(list, "Disconnect");
        assertEquals("Bob Ray Was removed from your Family network.", await(ShadowToast::getTextOfLatestToast));
        assertEquals(0, server.connections("ann@example.com").size());
    }

    @Test
    public void toolbarSearchFindsAPersonWhoIsThenInvitedToANetwork() {
        signIn("ann@example.com", "Ann", "Lee", 1);
        server.signUp("bob@example.com", "secret", "Bob", "Ray", 1);
        int friends = server.addNetwork("ann@example.com", "Friends");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.search_all_button));

        ((EditText) main.findViewById(R.id.search_edit_text)).setText("bob");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.connectionsRecyclerView);
        assertEquals("Bob Ray", firstName(list));

        chooseNetwork(list, "Friends");
        await(() -> ((TextView) firstRow(list).findViewById(R.id.connection_item_network)).getText().equals(main.getString(R.string.connection_pending)));
        JsonObject invitation = server.invitations().get(0);
        assertEquals(friends, invitation.get("network").getAsInt());
    }

    @Test
    public void closedSearchShowsTheConnectionsPulledInSinceTheLastSearch() throws Exception {
        signIn("ann@example.com", "Ann", "Lee", 1);
        server.signUp("bob@example.com", "secret", "Bob", "Ray", 1);
        server.signUp("cy@example.com", "secret", "Cy", "Park", 1);
        int friends = server.addNetwork("ann@example.com", "Friends");
        server.connect("ann@example.com", "bob@example.com", friends);
        ConnectionsRecyclerView list = (ConnectionsRecyclerView) openConnections();
        assertEquals("Bob Ray", firstName(list));
        searchAndClose("zz");

        server.connect("ann@example.com", "cy@example.com", friends);
        SwipeRefreshLayout pull = (SwipeRefreshLayout) list.getParent();
        assertTrue(pull.isEnabled());
        // As the layout does at the end of a pull: it tells its listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        await(() -> list.getItems().size() == 2);
        searchAndClose("zz");
        await(() -> list.getItems().size() == 2);
    }

    private void searchAndClose(String query) {
        tap(main.findViewById(R.id.main_toolbar_search_icon));
        ((EditText) main.findViewById(R.id.search_edit_text)).setText(query);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        await(() -> server.quietFor(300));
        tap(main.findViewById(R.id.search_close_button));
    }

    /** The first connection row, below the list's header. */
    private static View firstRow(RecyclerView list) {
        return await(() -> list.findViewHolderForAdapterPosition(1) instanceof ConnectionViewHolder ? list.findViewHolderForAdapterPosition(1).itemView : null);
    }

    private static String firstName(RecyclerView list) {
        return ((TextView) firstRow(list).findViewById(R.id.connection_item_username)).getText().toString();
    }

    /** Taps the first row's network button, then that network in the popup, then OK, which closes it. */
    private void chooseNetwork(RecyclerView list, String name) {
        firstRow(list).findViewById(R.id.connection_item_button).performClick();
        Dialog popup = await(() -> ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        RecyclerView networks = (RecyclerView) popup.findViewById(R.id.selectNetworkPopup_networks_RC);
        ArrayList<View> label = new ArrayList<>();
        for (int i = 0; label.isEmpty(); i++) {
            networks.getChildAt(i).findViewsWithText(label, name, View.FIND_VIEWS_WITH_TEXT);
            if (!label.isEmpty()) {
                networks.getChildAt(i).performClick();
            }
        }
        popup.findViewById(R.id.dialog_select_nerwork_ok).performClick();
        assertTrue(ShadowDialog.getShownDialogs().stream()
                .noneMatch(shown -> shown.isShowing() && shown.findViewById(R.id.selectNetworkPopup_networks_RC) != null));
    }
}
