package com.ixvelix.socialexchange.ui.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixvelix.socialexchange.AppTestCase;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.ui.MainActivity;
import com.ixvelix.socialexchange.ui.PostDetailActivity;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class NotificationsTest extends AppTestCase {

    private static final String ANN = "ann@example.com";
    private static final String BOB = "bob@example.com";

    @Before
    public void signInAnnWithBobAround() {
        signIn(ANN, "Ann", "Lee", 1);
        server.signUp(BOB, "secret", "Bob", "Ray", 1);
    }

    @Test
    public void badgeCountsNewNotifications() {
        server.addNotification(ANN, "post_reaction", BOB, "Bob Ray smiled at your post", server.url() + "/post/7", null);
        server.addNotification(ANN, "connection_invite", BOB, "Bob Ray invited you", server.url() + "/profile/2", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        TextView badge = (TextView) main.findViewById(R.id.badge_text);
        assertEquals("2", await(() -> badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null));
    }

    @Test
    public void tappingAReactionOpensItsPostAndLeavingSendsTheStatusesOfSeenAndTapped() {
        server.addNotification(ANN, "post_reaction", BOB, "Bob Ray smiled at your post", server.url() + "/post/7", null);
        server.addNotification(ANN, "feed_post_reply", BOB, "Bob Ray replied to your post", server.url() + "/post/8", null);
        ActivityController<NotificationActivity> screen = openNotifications();
        RecyclerView list = tab(screen, ReactionNotificationsFragment.class).recyclerView;

        await(() -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        assertEquals("Bob Ray replied to your post", ((TextView) row.findViewById(R.id.notificationTextView)).getText().toString());
        row.performClick();
        Intent post = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(8, post.getIntExtra("postID", 0));
        assertEquals("new", status(0, "new"));

        screen.pause();
        assertEquals("disposed", await(() -> status(0, "disposed")));
        assertEquals("acknowledged", await(() -> status(1, "acknowledged")));
    }

    @Test
    public void reactionsLeftBeforeTheyCameAreShownOnReturn() throws IOException {
        server.addNotification(ANN, "post_reaction", BOB, "Bob Ray smiled at your post", server.url() + "/post/7", null);
        server.hold("/api/users/me/notifications/mobile");
        ActivityController<NotificationActivity> screen = openNotifications();
        screen.pause().stop();
        server.release("/api/users/me/notifications/mobile");
        await(() -> server.quietFor(300));

        screen.restart().resume();
        RecyclerView list = tab(screen, ReactionNotificationsFragment.class).recyclerView;
        await(() -> list.getChildCount() == 1);
    }

    @Test
    public void networkPopupTurnedWithTheScreenCloses() {
        server.addNetwork(ANN, "Friends");
        server.addNotification(ANN, "connection_invite", BOB, "Bob Ray invited you", server.url() + "/profile/2", 5);
        ActivityController<NotificationActivity> screen = openNotifications();
        await(() -> invitations(screen).recyclerView.getChildAt(0)).findViewById(R.id.connect_text_view).performClick();
        await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("networkPopup"));

        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("networkPopup"));
    }

    @Test
    public void acceptingAnInvitationIntoANetworkDropsItAndTellsTheSender() {
        server.addNetwork(ANN, "Friends");
        server.addNotification(ANN, "connection_invite", BOB, "Bob Ray invited you", server.url() + "/profile/2", 5);
        ActivityController<NotificationActivity> screen = openNotifications();
        ConnectionNotificationFragment invitations = invitations(screen);

        View row = await(() -> invitations.recyclerView.getChildAt(0));
        row.findViewById(R.id.connect_text_view).performClick();
        DialogFragment popup = (DialogFragment) await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("networkPopup"));
        RecyclerView networks = (RecyclerView) popup.getDialog().findViewById(R.id.selectNetworkPopup_networks_RC);
        await(() -> networks.getChildAt(0)).performClick();
        popup.getDialog().findViewById(R.id.dialog_select_nerwork_ok).performClick();

        await(() -> invitations.recyclerView.getChildCount() == 0);
        assertEquals(View.VISIBLE, invitations.emptyStateLayout.getVisibility());
        assertEquals(0, server.notifications(ANN).size());
        assertEquals("connection_accept", server.notifications(BOB).get(0).get("type").getAsString());
    }

    @Test
    public void ignoringAnInvitationDeletesItOnLeavingWithoutConnecting() {
        server.addNotification(ANN, "connection_invite", BOB, "Bob Ray invited you", server.url() + "/profile/2", 5);
        ActivityController<NotificationActivity> screen = openNotifications();
        ConnectionNotificationFragment invitations = invitations(screen);

        await(() -> invitations.recyclerView.getChildAt(0)).findViewById(R.id.ignore_text_view).performClick();
        await(() -> invitations.recyclerView.getChildCount() == 0);
        assertEquals(1, server.notifications(ANN).size());

        screen.pause();
        await(() -> server.notifications(ANN).isEmpty());
        assertEquals(0, server.notifications(BOB).size());
    }

    @Test
    public void deletingSelectedThenAllReactions() {
        server.addNotification(ANN, "post_reaction", BOB, "Bob Ray smiled at your post", server.url() + "/post/7", null);
        server.addNotification(ANN, "feed_post_reply", BOB, "Bob Ray replied to your post", server.url() + "/post/8", null);
        ActivityController<NotificationActivity> screen = openNotifications();
        ReactionNotificationsFragment reactions = tab(screen, ReactionNotificationsFragment.class);

        await(() -> reactions.recyclerView.getChildAt(0)).performLongClick();
        assertEquals("Delete", screen.get().deleteNotificationsTextView.getText().toString());
        screen.get().deleteAllNotifications.performClick();
        await(() -> server.notifications(ANN).size() == 1);
        assertEquals("Bob Ray smiled at your post", server.notifications(ANN).get(0).get("message").getAsString());

        assertEquals("Delete all", screen.get().deleteNotificationsTextView.getText().toString());
        screen.get().deleteAllNotifications.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> server.notifications(ANN).isEmpty());
        assertEquals(View.VISIBLE, reactions.emptyStateLayout.getVisibility());
    }

    @Test
    public void swipingAReactionAwayDeletesItOnLeaving() {
        server.addNotification(ANN, "post_reaction", BOB, "Bob Ray smiled at your post", server.url() + "/post/7", null);
        ActivityController<NotificationActivity> screen = openNotifications();
        RecyclerView list = tab(screen, ReactionNotificationsFragment.class).recyclerView;

        View row = await(() -> list.getChildAt(0));
        float y = row.getTop() + row.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int x = 30; x <= list.getWidth(); x += 30) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 2000, MotionEvent.ACTION_UP, list.getWidth(), y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(1, server.notifications(ANN).size());

        screen.pause();
        await(() -> server.notifications(ANN).isEmpty());
    }

    /** Opens the notifications from the main screen's bell. */
    private ActivityController<NotificationActivity> openNotifications() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NotificationActivity probe = new NotificationActivity();
        Injector.inject(probe);
        // the user and their networks (the post networks list, empty until then) have come
        await(() -> probe.currentUserWrapper.isUserAvailable()
                && !probe.currentUserWrapper.getNetworkWrapper().getNewsfeedPostNetworkList().isEmpty());
        tap(main.findViewById(R.id.notifications_icon));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NotificationActivity.class, intent).setup();
    }

    private static ConnectionNotificationFragment invitations(ActivityController<NotificationActivity> screen) {
        screen.get().invitationsButton.performClick();
        return tab(screen, ConnectionNotificationFragment.class);
    }

    private static <T extends NotificationFragment> T tab(ActivityController<NotificationActivity> screen, Class<T> type) {
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The status the server keeps for Ann's notification at that index, once it is the one expected. */
    private String status(int index, String expected) {
        String status = server.notifications(ANN).get(index).get("status").getAsString();
        return status.equals(expected) ? status : null;
    }
}
