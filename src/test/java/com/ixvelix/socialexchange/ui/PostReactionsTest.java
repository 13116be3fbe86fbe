package com.ixvelix.socialexchange.ui;

import static com.ixvelix.socialexchange.ui.HomeFeedsTest.homeFeed;
import static com.ixvelix.socialexchange.ui.HomeFeedsTest.row;
import static com.ixvelix.socialexchange.ui.HomeFeedsTest.socialFeed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixvelix.socialexchange.AppTestCase;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.post.views.VoteCountView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

public class PostReactionsTest extends AppTestCase {

    @Test
    public void votesOnAPostToggleAndMoveItsCount() throws IOException {
        JsonObject session = signIn("bo@example.com", "Bo", "Ray", 1);
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        int post = server.addPost("ann@example.com", server.addChannel("Cooking", "Food"), "Bread needs time");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = row(await(() -> homeFeed(main, 0)), 0);
        VoteCountView count = (VoteCountView) row.findViewById(R.id.post_row_vote_count);

        row.findViewById(R.id.post_row_upvote_arrow).performClick();
        assertEquals(1, count.getCount());
        await(() -> stats(post, session).get("upvote_total").getAsInt() == 1);

        row.findViewById(R.id.post_row_downvote_arrow).performClick();
        assertEquals(-1, count.getCount());
        await(() -> stats(post, session).get("downvote_total").getAsInt() == 1);
        assertEquals(0, stats(post, session).get("upvote_total").getAsInt());

        row.findViewById(R.id.post_row_downvote_arrow).performClick();
        assertEquals(0, count.getCount());
        await(() -> stats(post, session).get("downvote_total").getAsInt() == 0);
    }

    @Test
    public void smilesOnAPostToggleAndMoveItsCount() throws IOException {
        JsonObject session = signIn("bo@example.com", "Bo", "Ray", 1);
        int post = server.addPost("bo@example.com", null, "Moved to a new flat");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView social = socialFeed(main);
        View row = row(social, 0);
        VoteCountView smiles = (VoteCountView) row.findViewById(R.id.smile_post_row_count);
        assertEquals(View.GONE, row.findViewById(R.id.post_vote_view).getVisibility());

        smiles.performClick();
        assertEquals(1, smiles.getCount());
        assertTrue(smiles.isHighlighted());
        await(() -> stats(post, session).get("reaction_total").getAsInt() == 1);

        smiles.performClick();
        assertEquals(0, smiles.getCount());
        await(() -> stats(post, session).get("reaction_total").getAsInt() == 0);
    }

    @Test
    public void aVoteRightAfterLoggingInIsSent() throws IOException {
        JsonObject session = server.signUp("bo@example.com", "secret12", "Bo", "Ray", 1);
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        int post = server.addPost("ann@example.com", server.addChannel("Cooking", "Food"), "Bread needs time");
        ActivityController<MainActivity> main = startApp();
        clickMenu(main.get(), R.id.menu_unlogged_login);
        LoginActivity login = open(main, LoginActivity.class).get();
        ((EditText) login.findViewById(R.id.login_username)).setText("bo@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret12");
        // the feed comes back before the user
        server.hold("/api/users/me");
        login.findViewById(R.id.login_button).performClick();
        await(login::isFinishing);
        main.restart().start().resume();
        View row = row(homeFeed(main.get(), 0), 0);
        await(() -> server.quietFor(300));
        shadowOf(Looper.getMainLooper()).idle();
        server.release("/api/users/me");
        await(() -> main.get().currentUserWrapper.isUserAvailable());

        tap(row.findViewById(R.id.post_row_upvote_arrow));
        await(() -> stats(post, session).get("upvote_total").getAsInt() == 1);
    }

    @Test
    public void aRefusedVoteIsUndone() {
        signIn("bo@example.com", "Bo", "Ray", 1);
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        server.addPost("ann@example.com", server.addChannel("Cooking", "Food"), "Bread needs time");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = row(await(() -> homeFeed(main, 0)), 0);
        server.stop();

        row.findViewById(R.id.post_row_upvote_arrow).performClick();
        VoteCountView count = (VoteCountView) row.findViewById(R.id.post_row_vote_count);
        assertEquals(1, count.getCount());
        await(() -> count.getCount() == 0);
    }

    @Test
    public void anAnonymousUserIsAskedToLogInToVote() {
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        server.addPost("ann@example.com", server.addChannel("Cooking", "Food"), "Bread needs time");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = row(await(() -> homeFeed(main, 0)), 0);

        row.findViewById(R.id.post_row_upvote_arrow).performClick();
        assertEquals(main.getString(R.string.dialog_vote_login_message), alert(main));
        assertEquals(0, ((VoteCountView) row.findViewById(R.id.post_row_vote_count)).getCount());
    }

    @Test
    public void aLevelZeroUserIsAskedToVerifyTheirEmailToVote() {
        signIn("bo@example.com", "Bo", "Ray", 0);
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        server.addPost("ann@example.com", server.addChannel("Cooking", "Food"), "Bread needs time");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = row(await(() -> homeFeed(main, 0)), 0);

        row.findViewById(R.id.post_row_downvote_arrow).performClick();
        assertEquals(main.getString(R.string.dialog_vote_level_0_message), alert(main));
    }

    @Test
    public void aLevelZeroUserIsAskedToVerifyTheirEmailToSmile() {
        signIn("bo@example.com", "Bo", "Ray", 0);
        server.addPost("bo@example.com", null, "Moved to a new flat");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VoteCountView smiles = (VoteCountView) row(socialFeed(main), 0).findViewById(R.id.smile_post_row_count);

        smiles.performClick();
        assertEquals(main.getString(R.string.dialog_smile_level_0_message), alert(main));
        assertEquals(0, smiles.getCount());
    }

    @Test
    public void theAuthorIsToldTheyCannotVoteOnTheirOwnPost() {
        signIn("bo@example.com", "Bo", "Ray", 1);
        server.addPost("bo@example.com", server.addChannel("Cooking", "Food"), "Bread needs time");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = row(await(() -> homeFeed(main, 0)), 0);

        row.findViewById(R.id.post_row_upvote_arrow).performClick();
        assertEquals(main.getString(R.string.dialog_vote_post_author_message), alert(main));
    }

    private JsonObject stats(int post, JsonObject session) {
        try {
            return call("GET", "/api/posts/" + post + ".json", session, null).getAsJsonObject().getAsJsonObject("stats");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The message of the alert the activity shows. */
    static String alert(android.app.Activity activity) {
        Fragment dialog = await(() -> activity.getFragmentManager().findFragmentByTag("postAlertDialog"));
        return dialog.getArguments().getString("error");
    }
}
