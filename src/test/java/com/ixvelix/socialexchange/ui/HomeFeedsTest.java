package com.ixvelix.socialexchange.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvelix.socialexchange.AppTestCase;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.db.DBController;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.otto.post.NewChannelPostCreatedEvent;
import com.ixvelix.socialexchange.otto.post.NewSocialPostCreatedEvent;
import com.ixvelix.socialexchange.ui.recyclerviews.PostRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

public class HomeFeedsTest extends AppTestCase {

    @Test
    public void trendingShowsAllChannelPostsAndFollowingThoseOfFollowedChannels() {
        signIn("bo@example.com", "Bo", "Ray", 1);
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        int cooking = server.addChannel("Cooking", "Food");
        int chess = server.addChannel("Chess", "Games");
        server.follow("bo@example.com", chess);
        server.addPost("ann@example.com", cooking, "Bread needs time");
        server.addPost("ann@example.com", chess, "Open with the knight");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView trending = homeFeed(main, 0);
        await(() -> trending.getAdapter().getItemCount() == 3);
        assertEquals("Open with the knight", body(trending, 0));
        assertEquals("Bread needs time", body(trending, 1));

        main.findViewById(R.id.trending_following_button).performClick();
        RecyclerView following = homeFeed(main, 1);
        await(() -> following.getAdapter().getItemCount() == 2);
        assertEquals("Open with the knight", body(following, 0));
        assertEquals(View.GONE, ((View) following.getParent().getParent()).findViewById(R.id.home_list_empty_state).getVisibility());
    }

    @Test
    public void followingShowsItsEmptyStateWithoutFollowedChannels() {
        signIn("bo@example.com", "Bo", "Ray", 1);
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        server.addPost("ann@example.com", server.addChannel("Cooking", "Food"), "Bread needs time");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.trending_following_button).performClick();
        RecyclerView following = homeFeed(main, 1);
        View emptyState = ((View) following.getParent().getParent()).findViewById(R.id.home_list_empty_state);
        await(() -> emptyState.getVisibility() == View.VISIBLE);
        assertEquals(1, following.getAdapter().getItemCount());
    }

    @Test
    public void feedLoadsTheNextPageAtItsEnd() {
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        int cooking = server.addChannel("Cooking", "Food");
        for (int i = 1; i <= 25; i++) {
            server.addPost("ann@example.com", cooking, "Recipe " + i);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView trending = homeFeed(main, 0);
        await(() -> trending.getAdapter().getItemCount() == 21);
        trending.scrollToPosition(20);
        await(() -> trending.getAdapter().getItemCount() == 26);
        assertEquals("Recipe 1", body(trending, 24));
    }

    @Test
    public void pullingTheFeedDownReloadsIt() throws ReflectiveOperationException {
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        int cooking = server.addChannel("Cooking", "Food");
        server.addPost("ann@example.com", cooking, "Bread needs time");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView trending = homeFeed(main, 0);
        await(() -> trending.getAdapter().getItemCount() == 2);
        server.addPost("ann@example.com", cooking, "Soup in ten minutes");

        // As the layout does at the end of a pull: it tells its listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(trending.getParent())).onRefresh();
        await(() -> trending.getAdapter().getItemCount() == 3);
        assertEquals("Soup in ten minutes", body(trending, 0));
    }

    @Test
    public void socialFeedShowsTheNewsfeedOfTheUser() {
        signIn("bo@example.com", "Bo", "Ray", 1);
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        server.addPost("bo@example.com", null, "Moved to a new flat");
        server.addPost("ann@example.com", null, "Not connected to Bo");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.social_button));
        RecyclerView social = socialFeed(main);
        await(() -> social.getAdapter().getItemCount() == 2);
        assertEquals("Moved to a new flat", body(social, 0));
        assertEquals(View.GONE, ((View) social.getParent().getParent()).findViewById(R.id.home_list_empty_state).getVisibility());
    }

    @Test
    public void socialFeedShowsItsEmptyStateToAnAnonymousUser() {
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        server.addPost("ann@example.com", null, "Moved to a new flat");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.social_button));
        RecyclerView social = socialFeed(main);
        View emptyState = ((View) social.getParent().getParent()).findViewById(R.id.home_list_empty_state);
        await(() -> emptyState.getVisibility() == View.VISIBLE);
        assertEquals(1, social.getAdapter().getItemCount());
    }

    @Test
    public void newPostsReachTheFeedsThatShowThem() throws Exception {
        JsonObject session = signIn("bo@example.com", "Bo", "Ray", 1);
        int cooking = server.addChannel("Cooking", "Food");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView trending = homeFeed(main, 0);
        RecyclerView social = socialFeed(main);
        View emptyState = ((View) social.getParent().getParent()).findViewById(R.id.home_list_empty_state);
        await(() -> emptyState.getVisibility() == View.VISIBLE);

        // As the social composer, in front of the main screen, announces the post it created.
        controller.pause().stop();
        int socialPost = server.addPost("bo@example.com", null, "Moved to a new flat");
        main.eventBus.post(new NewSocialPostCreatedEvent(post(socialPost, session)));
        controller.start().resume();
        assertEquals(View.GONE, emptyState.getVisibility());
        assertEquals("Moved to a new flat", body(social, 0));

        int channelPost = server.addPost("bo@example.com", cooking, "Bread needs time");
        main.eventBus.post(new NewChannelPostCreatedEvent(cooking, post(channelPost, session)));
        await(() -> trending.getAdapter().getItemCount() == 2);
        assertEquals("Bread needs time", body(trending, 0));
    }

    @Test
    public void shownPostsAreCountedAsViewsInOneBatch() throws Exception {
        JsonObject session = server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        int cooking = server.addChannel("Cooking", "Food");
        int bread = server.addPost("ann@example.com", cooking, "Bread needs time");
        int soup = server.addPost("ann@example.com", cooking, "Soup in ten minutes");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView trending = homeFeed(main, 0);
        await(() -> trending.getAdapter().getItemCount() == 3);
        row(trending, 1);
        assertEquals(0, views(bread, session));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        await(() -> views(bread, session) == 1 && views(soup, session) == 1);
    }

    @Test
    public void feedsShowTheirCachedPostsWhenTheServerCannotBeReached() {
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        server.addPost("ann@example.com", server.addChannel("Cooking", "Food"), "Bread needs time");
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> homeFeed(first.get(), 0).getAdapter().getItemCount() == 2);
        first.pause().stop().destroy();
        server.stop();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView trending = homeFeed(main, 0);
        assertEquals("Bread needs time", body(trending, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Bread needs time", body(trending, 0));
    }

    @Test
    public void loggingOutDropsTheUsersCachedFeedsButKeepsTrending() {
        signIn("bo@example.com", "Bo", "Ray", 1);
        server.addPost("bo@example.com", server.addChannel("Cooking", "Food"), "Bread needs time");
        server.addPost("bo@example.com", null, "Moved to a new flat");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> homeFeed(main, 0).getAdapter().getItemCount() == 2 && socialFeed(main).getAdapter().getItemCount() == 2);
        assertTrue(main.dbController.hasFeed(DBController.FeedType.SOCIAL));

        tap(main.findViewById(R.id.menu_button));
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_view_pager);
        ((Fragment) pager.getAdapter().instantiateItem(pager, 3)).getView().findViewById(R.id.menu_logout).performClick();
        assertFalse(main.dbController.hasFeed(DBController.FeedType.SOCIAL));
        assertFalse(main.dbController.hasFeed(DBController.FeedType.FOLLOWING));
        assertTrue(main.dbController.hasFeed(DBController.FeedType.TRENDING));
    }

    private int views(int post, JsonObject session) {
        try {
            return call("GET", "/api/posts/" + post + ".json", session, null).getAsJsonObject().getAsJsonObject("stats").get("view_total").getAsInt();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private Post post(int id, JsonObject session) throws IOException {
        return new Gson().fromJson(call("GET", "/api/posts/" + id + ".json", session, null), Post.class);
    }

    static RecyclerView socialFeed(MainActivity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_view_pager);
        Fragment social = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        return await(() -> social.getView() == null ? null : (RecyclerView) social.getView().findViewById(R.id.post_recyclerview));
    }

    /** The trending list (sub-page 0) or the following list (sub-page 1) of the home page. */
    static RecyclerView homeFeed(MainActivity main, int subPage) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_view_pager);
        Fragment home = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        ViewPager homePager = await(() -> (ViewPager) home.getView().findViewById(R.id.viewpager_home_fragment));
        Fragment list = (Fragment) homePager.getAdapter().instantiateItem(homePager, subPage);
        return await(() -> list.getView() == null ? null : (RecyclerView) list.getView().findViewById(R.id.post_recyclerview));
    }

    /** The row at the position, once it is laid out; in a feed, once the loading footer has made way for it. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        return await(() -> list.findViewHolderForAdapterPosition(position) == null
                || list instanceof PostRecyclerView && list.findViewHolderForAdapterPosition(position).getItemViewType() == 1 ? null
                : list.findViewHolderForAdapterPosition(position).itemView);
    }

    static String body(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.post_body_text)).getText().toString();
    }
}
