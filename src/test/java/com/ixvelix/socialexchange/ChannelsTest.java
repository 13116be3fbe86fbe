package com.ixvelix.socialexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvelix.socialexchange.ui.LinkWebViewActivity;
import com.ixvelix.socialexchange.ui.MainActivity;
import com.ixvelix.socialexchange.ui.channel.ChannelDetailActivity;
import com.ixvelix.socialexchange.ui.channel.ChannelShareActivity;
import com.ixvelix.socialexchange.ui.channel_suggestion.ChannelSuggestionActivity;
import com.ixvelix.socialexchange.ui.widgets.fontawesome.FollowingButton;
import com.ixvelix.socialexchange.ui.widgets.fontawesome.ShareButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class ChannelsTest extends AppTestCase {

    @Test
    public void menuChannelsListsAllChannelsAndFollowingPage() {
        signIn("ann@example.com", "Ann", "Lee", 1);
        server.addChannel("Gardening", "Home");
        server.addChannel("Cooking", "Food");
        MainActivity main = openChannelList();

        RecyclerView all = (RecyclerView) main.findViewById(R.id.allChannelsRecyclerView);
        assertEquals(List.of("Cooking", "Gardening"), await(() -> titles(all, R.id.channel_item_title, 2)));
        assertEquals("Food - Following 0", row(all, 1, R.id.channel_item_stats).getText().toString());

        main.findViewById(R.id.channel_following_button).performClick();
        View list = main.getSupportFragmentManager().findFragmentByTag("channel_list_fragment").getView();
        assertEquals(1, ((ViewPager) list.findViewById(R.id.channel_list_view_pager)).getCurrentItem());
        await(() -> list.findViewById(R.id.emptyState).getVisibility() == View.VISIBLE);
    }

    @Test
    public void followingPageAsksLevelZeroUserToVerifyAndReturnsToAll() {
        signIn("ann@example.com", "Ann", "Lee", 0);
        MainActivity main = openChannelList();

        main.findViewById(R.id.channel_following_button).performClick();
        assertEquals(main.getString(R.string.dialog_subscribe_level_0_message), alert(main));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.channel_list_view_pager)).getCurrentItem());
    }

    @Test
    public void followingPageAsksAnonymousUserToLogIn() {
        MainActivity main = openChannelList();

        main.findViewById(R.id.channel_following_button).performClick();
        assertEquals(main.getString(R.string.dialog_subscribe_login_message), alert(main));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.channel_list_view_pager)).getCurrentItem());
    }

    @Test
    public void toolbarSearchFindsChannelsOnTheServer() {
        signIn("ann@example.com", "Ann", "Lee", 1);
        server.addChannel("Gardening", "Home");
        MainActivity main = openChannelList();
        RecyclerView all = (RecyclerView) main.findViewById(R.id.allChannelsRecyclerView);
        await(() -> titles(all, R.id.channel_item_title, 1));
        server.addChannel("Cooking", "Food");

        searchUnloaded(main, all, "cook");
        await(() -> List.of("Cooking").equals(titles(all, R.id.channel_item_title, 1)));
    }

    @Test
    public void failedSearchShowsTheWholeListAgain() {
        JsonObject session = signIn("ann@example.com", "Ann", "Lee", 1);
        server.addChannel("Gardening", "Home");
        MainActivity main = openChannelList();
        RecyclerView all = (RecyclerView) main.findViewById(R.id.allChannelsRecyclerView);
        await(() -> titles(all, R.id.channel_item_title, 1));
        server.endSession(session.get("access_token").getAsString());

        searchUnloaded(main, all, "cook");
        await(() -> List.of("Gardening").equals(titles(all, R.id.channel_item_title, 1)));
    }

    @Test
    public void searchAllBrowsesAndSearchesChannels() {
        server.addChannel("Gardening", "Home");
        MainActivity main = startMain();

        tap(main.findViewById(R.id.search_all_button));
        RecyclerView all = await(() -> (RecyclerView) main.findViewById(R.id.allChannel_recyclerView));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.search_all_view_pager)).getCurrentItem());
        await(() -> List.of("Gardening").equals(titles(all, R.id.channel_item_title, 1)));
        server.addChannel("Cooking", "Food");

        searchUnloaded(main, all, "cook");
        await(() -> List.of("Cooking").equals(titles(all, R.id.channel_item_title, 1)));
    }

    @Test
    public void followFromTheRowAndUnfollowOnTheChannelPage() {
        signIn("ann@example.com", "Ann", "Lee", 1);
        int gardening = server.addChannel("Gardening", "Home");
        MainActivity main = openChannelList();
        RecyclerView all = (RecyclerView) main.findViewById(R.id.allChannelsRecyclerView);
        RecyclerView following = (RecyclerView) main.findViewById(R.id.followingRecyclerView);
        await(() -> titles(all, R.id.channel_item_title, 1));

        all.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.channel_item_following_button).performClick();
        await(() -> List.of("Gardening").equals(titles(following, R.id.channel_item_title, 1)));
        assertEquals(1, server.followers(gardening));
        assertTrue(((FollowingButton) all.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.channel_item_following_button)).isActive());

        all.findViewHolderForAdapterPosition(1).itemView.performClick();
        ChannelDetailActivity page = Robolectric.buildActivity(ChannelDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        FollowingButton pageButton = (FollowingButton) page.findViewById(R.id.channel_detail_following_button);
        assertTrue(pageButton.isActive());
        pageButton.performClick();
        await(() -> !pageButton.isActive());
        assertEquals(0, server.followers(gardening));
        await(() -> following.getAdapter().getItemCount() == 2);
    }

    @Test
    public void refusedFollowAsksLevelZeroUserToVerify() {
        signIn("ann@example.com", "Ann", "Lee", 0);
        int gardening = server.addChannel("Gardening", "Home");
        MainActivity main = openChannelList();
        RecyclerView all = (RecyclerView) main.findViewById(R.id.allChannelsRecyclerView);
        await(() -> titles(all, R.id.channel_item_title, 1));

        all.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.channel_item_following_button).performClick();
        assertEquals(main.getString(R.string.dialog_subscribe_level_0_message), alert(main));
        assertEquals(0, server.followers(gardening));
    }

    @Test
    public void channelLinkOpensThePageWithItsAboutViewSiteAndWayBack() {
        int gardening = server.addPublisherChannel("Gardening", "Home", "http://gardening.example");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, channelLink(gardening)).setup().get();
        ChannelDetailActivity page = Robolectric.buildActivity(ChannelDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView site = (TextView) page.findViewById(R.id.channel_detail_publisher_site);
        await(() -> "gardening.example".equals(site.getText().toString()));
        assertEquals("Gardening", ((TextView) page.findViewById(R.id.channel_detail_title)).getText().toString());

        // The tabs are set once the channel's social hub has answered.
        ViewPager tabs = (ViewPager) page.findViewById(R.id.channel_detail_view_pager);
        await(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 2);
        tabs.setCurrentItem(1);
        assertEquals("Home", ((TextView) await(() -> page.findViewById(R.id.about_category))).getText().toString());
        assertEquals("http://gardening.example", ((TextView) page.findViewById(R.id.about_website)).getText().toString());

        site.performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(LinkWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://gardening.example", web.getStringExtra("url"));

        tap(page.findViewById(R.id.search_all_button));
        assertTrue(page.isFinishing());
        await(() -> ((ViewPager) main.findViewById(R.id.main_view_pager)).getCurrentItem() == 2);
    }

    @Test
    public void followOnTheChannelPageAsksAnonymousUserToLogIn() {
        int gardening = server.addChannel("Gardening", "Home");
        ChannelDetailActivity page = openChannelPage(gardening);
        await(() -> page.findViewById(R.id.channel_detail_following_button).isShown());

        page.findViewById(R.id.channel_detail_following_button).performClick();
        assertEquals(page.getString(R.string.dialog_subscribe_login_message), alert(page));
        assertEquals(0, server.followers(gardening));
    }

    /** A tall screen, where the posts stand below the channel's header. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void socialHubTabsShowEachNetworksPostsAndTheAudienceDialogSwitchesTabs() {
        int gardening = server.addPublisherChannel("Gardening", "Home", "http://gardening.example");
        server.addSocialNetwork(gardening, "youtube", 250, "Pruning roses", "Planting bulbs");
        server.addSocialNetwork(gardening, "twitter", 40, "Frost tonight");
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        server.addPost("ann@example.com", gardening, "Mulch in May");
        server.addPost("ann@example.com", gardening, "Water at dawn");
        ChannelDetailActivity page = openChannelPage(gardening);
        LinearLayout tabs = await(() -> {
            LinearLayout strip = (LinearLayout) ((ViewGroup) page.findViewById(R.id.channel_detail_tab_strip)).getChildAt(0);
            return strip.getChildCount() == 4 ? strip : null;
        });
        assertEquals(page.getString(R.string.fa_youtube), ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("290", ((TextView) page.findViewById(R.id.channel_detail_social_audience_followers)).getText().toString());
        ViewPager pager = (ViewPager) page.findViewById(R.id.channel_detail_view_pager);
        RecyclerView posts = (RecyclerView) ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.post_recyclerview);
        assertEquals(List.of("Water at dawn", "Mulch in May"), await(() -> titles(posts, R.id.post_body_text, 2)));

        tabs.getChildAt(1).performClick();
        RecyclerView youtube = (RecyclerView) ((ViewGroup) pager.getChildAt(1)).findViewById(R.id.social_post_recyclerview);
        assertEquals(List.of("Pruning roses", "Planting bulbs"), await(() -> titles(youtube, R.id.social_post_title, 2)));

        page.findViewById(R.id.channel_detail_social_audience_wrapper).performClick();
        ListView networks = await(() -> {
            DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("socialAudienceDialog");
            return dialog == null || dialog.getDialog() == null ? null : (ListView) dialog.getDialog().findViewById(R.id.listview);
        });
        shadowOf(networks).performItemClick(2);
        await(() -> pager.getCurrentItem() == 2);
    }

    @Test
    public void publicChannelPageOffersSharingTheChannel() {
        signIn("ann@example.com", "Ann", "Lee", 1);
        ChannelDetailActivity page = openChannelPage(server.addChannel("Cooking", "Food"));
        View share = page.findViewById(R.id.channel_detail_share_button);
        await(share::isShown);

        tap(share);
        assertEquals(ChannelShareActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareInvitesAConnectionFoundByTheFilter() {
        signIn("ann@example.com", "Ann", "Lee", 1);
        server.signUp("bob@example.com", "secret", "Bob", "Stone", 1);
        server.signUp("cy@example.com", "secret", "Cy", "Park", 1);
        int friends = server.addNetwork("ann@example.com", "Friends");
        server.connect("ann@example.com", "bob@example.com", friends);
        server.connect("ann@example.com", "cy@example.com", friends);
        int gardening = server.addPublisherChannel("Gardening", "Home", "http://gardening.example");
        ChannelDetailActivity page = openChannelPage(gardening);
        View share = await(() -> page.findViewById(R.id.channel_detail_share_social_hub_button).isShown()
                ? page.findViewById(R.id.channel_detail_share_social_hub_button) : null);

        share.performClick();
        ChannelShareActivity sharing = Robolectric.buildActivity(ChannelShareActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView people = (RecyclerView) sharing.findViewById(R.id.channel_share_recycler_view);
        assertEquals("Bob Stone", await(() -> row(people, 0, R.id.channel_share_item_name)).getText().toString());
        ((EditText) sharing.findViewById(R.id.channel_share_search_edit_text)).setText("cy");
        await(() -> people.getAdapter().getItemCount() == 2);
        assertEquals("Cy Park", row(people, 0, R.id.channel_share_item_name).getText().toString());

        row(people, 0, R.id.channel_share_item_share_button).performClick();
        await(() -> ((ShareButton) row(people, 0, R.id.channel_share_item_share_button)).isActive());
        JsonObject invitation = server.invitations().get(0);
        assertEquals("3", invitation.get("to").getAsString());
        assertEquals(2, invitation.get("type").getAsInt());
        assertEquals(gardening, invitation.get("channel").getAsInt());
    }

    @Test
    public void suggestAChannelSendsTheRequestThenRefusesASecondWhileItIsPending() {
        signIn("ann@example.com", "Ann", "Lee", 1);
        server.addChannel("Gardening", "Home");
        server.addChannel("Cooking", "Food");
        MainActivity main = openChannelList();

        main.findViewById(R.id.main_toolbar_add_channel_icon).performClick();
        Intent next = await(() -> shadowOf(main).getNextStartedActivity());
        ChannelSuggestionActivity suggestion = Robolectric.buildActivity(ChannelSuggestionActivity.class, next).setup().get();
        ((EditText) suggestion.findViewById(R.id.channel_suggestion_name)).setText("Birds");
        suggestion.findViewById(R.id.channel_suggestion_language).performClick();
        pick(suggestion, "Spanish");
        suggestion.findViewById(R.id.channel_suggestion_category_row).performClick();
        ListView categories = await(() -> {
            DialogFragment picker = (DialogFragment) suggestion.getSupportFragmentManager().findFragmentByTag("category_dialog");
            ListView list = picker == null || picker.getView() == null ? null : picker.getView().findViewById(R.id.category_selector_list);
            return list == null || list.getAdapter() == null ? null : list;
        });
        assertEquals("Food", categories.getAdapter().getItem(0).toString());
        shadowOf(categories).performItemClick(0);
        suggestion.findViewById(R.id.channel_suggestion_rating_row).performClick();
        pick(suggestion, suggestion.getString(R.string.plus_13));
        ((EditText) suggestion.findViewById(R.id.channel_suggestion_description)).setText("Birds we see");
        suggestion.findViewById(R.id.channel_suggestion_submit).performClick();

        AlertDialog done = await(() -> {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && suggestion.getString(R.string.channel_suggestion_success)
                    .equals(shadowOf(dialog).getMessage().toString()) ? dialog : null;
        });
        JsonObject request = server.channelRequests().get(0);
        assertEquals("Birds", request.get("name").getAsString());
        assertEquals("es", request.get("language").getAsString());
        assertEquals(2, request.get("category").getAsInt());
        assertEquals(13, request.get("minimum_age").getAsInt());
        assertEquals("Birds we see", request.get("description").getAsString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(suggestion::isFinishing);

        main.findViewById(R.id.main_toolbar_add_channel_icon).performClick();
        AlertDialog tooMany = await(() -> {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            return dialog != null && dialog != done && dialog.isShowing() ? dialog : null;
        });
        assertEquals(main.getString(R.string.too_many_pending_channels), shadowOf(tooMany).getMessage().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void suggestAChannelTurnedWhileItsRequestRunsShowsTheSuccess() throws Exception {
        signIn("ann@example.com", "Ann", "Lee", 1);
        server.addChannel("Cooking", "Food");
        MainActivity main = openChannelList();
        main.findViewById(R.id.main_toolbar_add_channel_icon).performClick();
        ActivityController<ChannelSuggestionActivity> controller = Robolectric.buildActivity(ChannelSuggestionActivity.class,
                await(() -> shadowOf(main).getNextStartedActivity())).setup();
        ChannelSuggestionActivity suggestion = controller.get();
        ((EditText) suggestion.findViewById(R.id.channel_suggestion_name)).setText("Birds");
        suggestion.findViewById(R.id.channel_suggestion_category_row).performClick();
        ListView categories = await(() -> {
            DialogFragment picker = (DialogFragment) suggestion.getSupportFragmentManager().findFragmentByTag("category_dialog");
            ListView list = picker == null || picker.getView() == null ? null : picker.getView().findViewById(R.id.category_selector_list);
            return list == null || list.getAdapter() == null ? null : list;
        });
        shadowOf(categories).performItemClick(0);
        suggestion.findViewById(R.id.channel_suggestion_rating_row).performClick();
        pick(suggestion, suggestion.getString(R.string.plus_13));
        ((EditText) suggestion.findViewById(R.id.channel_suggestion_description)).setText("Birds we see");

        server.hold("/api/channels_requests");
        suggestion.findViewById(R.id.channel_suggestion_submit).performClick();
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        server.release("/api/channels_requests");

        await(() -> {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && suggestion.getString(R.string.channel_suggestion_success)
                    .equals(shadowOf(dialog).getMessage().toString()) ? dialog : null;
        });
        assertEquals(1, server.channelRequests().size());
    }

    @Test
    public void suggestAChannelAsksLevelZeroUserToVerify() {
        signIn("ann@example.com", "Ann", "Lee", 0);
        MainActivity main = openChannelList();

        main.findViewById(R.id.main_toolbar_add_channel_icon).performClick();
        assertEquals(main.getString(R.string.dialog_generic_level_0_message), alert(main));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Picks an item of the list dialog an activity shows. */
    static void pick(Activity activity, String item) {
        AlertDialog list = await(() -> {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.getListView() != null ? dialog : null;
        });
        for (int i = 0; i < list.getListView().getAdapter().getCount(); i++) {
            if (list.getListView().getAdapter().getItem(i).toString().equals(item)) {
                shadowOf(list.getListView()).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    /** A view of a list's row, or null while the list does not show that row. */
    static TextView row(RecyclerView list, int index, int viewId) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(index);
        return row == null ? null : (TextView) row.itemView.findViewById(viewId);
    }

    /** The link to a channel, as a notification or a web page gives it. */
    static Intent channelLink(int channelId) {
        return link("https://app.example/channel/" + channelId);
    }

    /** Opens a channel's page from its link. */
    public static ChannelDetailActivity openChannelPage(int channelId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, channelLink(channelId)).setup().get();
        return Robolectric.buildActivity(ChannelDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Types a search that matches none of the channels the list shows into the toolbar's search
     * box, and once the list is filtered, lets the server search start.
     */
    static void searchUnloaded(MainActivity main, RecyclerView list, String text) {
        main.findViewById(R.id.main_toolbar_search_icon).performClick();
        ((EditText) main.findViewById(R.id.search_edit_text)).setText(text);
        await(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the channel list from the menu. */
    static MainActivity openChannelList() {
        MainActivity main = startMain();
        tap(main.findViewById(R.id.menu_button));
        main.findViewById(main.findViewById(R.id.menu_channels).isShown() ? R.id.menu_channels : R.id.menu_unlogged_channels)
                .performClick();
        await(() -> main.findViewById(R.id.allChannelsRecyclerView));
        return main;
    }

    /** The message of the alert the app shows. */
    static String alert(Activity activity) {
        return await(() -> {
            android.app.Fragment alert = activity.getFragmentManager().findFragmentByTag("postAlertDialog");
            return alert == null ? null : alert.getArguments().getString("error");
        });
    }

    /** Opens the main screen as the launcher does. */
    static MainActivity startMain() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = await(() -> shadowOf(launcher).getNextStartedActivity());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The texts of a view in a list's first rows (after its header), once it shows that many. */
    static List<String> titles(RecyclerView list, int viewId, int count) {
        List<String> titles = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            TextView title = row(list, i, viewId);
            if (title == null) {
                return null;
            }
            titles.add(title.getText().toString());
        }
        return titles;
    }
}
