package com.ixvelix.socialexchange.ui;

import static com.ixvelix.socialexchange.ui.HomeFeedsTest.body;
import static com.ixvelix.socialexchange.ui.HomeFeedsTest.homeFeed;
import static com.ixvelix.socialexchange.ui.HomeFeedsTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvelix.socialexchange.AppTestCase;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.composer.ImageWrapper;
import com.ixvelix.socialexchange.ui.post.views.VoteCountView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class PostDetailActivityTest extends AppTestCase {

    @Test
    public void tappingARowOpensThePostWithItsReplies() throws Exception {
        JsonObject ann = server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        int post = server.addPost("ann@example.com", server.addChannel("Cooking", "Food"), "Bread needs time");
        call("POST", "/api/posts/" + post + "/replies.json", ann, "{\"body\":\"And a hot oven\",\"commentable\":true}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(await(() -> homeFeed(main, 0)), 0).findViewById(R.id.postRootLayout).performClick();

        Intent detail = shadowOf(main).getNextStartedActivity();
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, detail).setup().get();
        RecyclerView replies = (RecyclerView) activity.findViewById(R.id.post_reply_list);
        await(() -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 2);
        assertEquals("Bread needs time", body(replies, 0));
        assertEquals("And a hot oven", body(replies, 1));
    }

    @Test
    public void theRepliesToAReplyOpenUnderIt() throws Exception {
        JsonObject ann = server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        int post = server.addPost("ann@example.com", server.addChannel("Cooking", "Food"), "Bread needs time");
        int reply = call("POST", "/api/posts/" + post + "/replies.json", ann, "{\"body\":\"And a hot oven\",\"commentable\":true}")
                .getAsJsonObject().get("id").getAsInt();
        call("POST", "/api/posts/" + reply + "/replies.json", ann, "{\"body\":\"250 degrees\",\"commentable\":true}");
        PostDetailActivity activity = openFirstTrendingPost();
        RecyclerView replies = (RecyclerView) activity.findViewById(R.id.post_reply_list);
        await(() -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 2);

        row(replies, 1).findViewById(R.id.post_replies).performClick();
        await(() -> replies.getAdapter().getItemCount() == 3);
        assertEquals("250 degrees", body(replies, 2));
    }

    @Test
    public void aVoteOnAReplyReachesTheServer() throws Exception {
        JsonObject session = signIn("bo@example.com", "Bo", "Ray", 1);
        JsonObject ann = server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        int post = server.addPost("ann@example.com", server.addChannel("Cooking", "Food"), "Bread needs time");
        int reply = call("POST", "/api/posts/" + post + "/replies.json", ann, "{\"body\":\"And a hot oven\",\"commentable\":true}")
                .getAsJsonObject().get("id").getAsInt();
        PostDetailActivity activity = openFirstTrendingPost();
        RecyclerView replies = (RecyclerView) activity.findViewById(R.id.post_reply_list);
        await(() -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 2);

        View row = row(replies, 1);
        row.findViewById(R.id.post_row_upvote_arrow).performClick();
        assertEquals(1, ((VoteCountView) row.findViewById(R.id.post_row_vote_count)).getCount());
        await(() -> stats(reply, session).get("upvote_total").getAsInt() == 1);
    }

    @Test
    public void aTextReplyJoinsTheRepliesAndTheFeedCountsIt() throws Exception {
        JsonObject session = signIn("bo@example.com", "Bo", "Ray", 1);
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        int post = server.addPost("ann@example.com", server.addChannel("Cooking", "Food"), "Bread needs time");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView trending = await(() -> homeFeed(main, 0));
        row(trending, 0).findViewById(R.id.postRootLayout).performClick();
        controller.pause().stop();
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView replies = (RecyclerView) activity.findViewById(R.id.post_reply_list);
        await(() -> replies.getAdapter() != null);

        ((EditText) activity.findViewById(R.id.reply_edit_text)).setText("And a hot oven");
        View send = activity.findViewById(R.id.post_detail_submit_icon);
        await(() -> send.getVisibility() == View.VISIBLE);
        send.performClick();

        await(() -> replies.getAdapter().getItemCount() == 2);
        assertEquals("And a hot oven", body(replies, 1));
        assertEquals("", ((EditText) activity.findViewById(R.id.reply_edit_text)).getText().toString());
        JsonObject kept = call("GET", "/api/posts/" + post + "/replies", session, null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("And a hot oven", kept.get("body").getAsString());
        assertEquals("Bo", kept.getAsJsonObject("created_by").get("first_name").getAsString());
        controller.start().resume();
        assertEquals(main.getString(R.string.comment_count_label) + " 1",
                ((TextView) row(trending, 0).findViewById(R.id.comment_count_text_view)).getText().toString());
    }

    @Test
    public void anAnonymousUserIsAskedToLogInToReply() {
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        server.addPost("ann@example.com", server.addChannel("Cooking", "Food"), "Bread needs time");
        PostDetailActivity activity = openFirstTrendingPost();
        View replyField = await(() -> activity.findViewById(R.id.reply_container).getVisibility() == View.VISIBLE
                ? activity.findViewById(R.id.reply_edit_text) : null);

        replyField.performClick();
        assertEquals(activity.getString(R.string.dialog_reply_login_message), PostReactionsTest.alert(activity));
    }

    @Test
    public void aReplyToAReplyGoesUnderIt() throws Exception {
        JsonObject session = signIn("bo@example.com", "Bo", "Ray", 1);
        JsonObject ann = server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        int post = server.addPost("ann@example.com", server.addChannel("Cooking", "Food"), "Bread needs time");
        call("POST", "/api/posts/" + post + "/replies.json", ann, "{\"body\":\"And a hot oven\",\"commentable\":true}");
        PostDetailActivity activity = openFirstTrendingPost();
        RecyclerView replies = (RecyclerView) activity.findViewById(R.id.post_reply_list);
        await(() -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 2);

        row(replies, 1).findViewById(R.id.post_reply_button).performClick();
        assertEquals("Ann Lee", ((TextView) activity.findViewById(R.id.reply_author_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.reply_edit_text)).setText("How hot?");
        View send = activity.findViewById(R.id.post_detail_submit_icon);
        await(() -> send.getVisibility() == View.VISIBLE);
        send.performClick();

        await(() -> replies.getAdapter().getItemCount() == 3);
        assertEquals("How hot?", body(replies, 2));
        assertEquals(View.GONE, activity.findViewById(R.id.reply_author_name).getVisibility());
        int answered = call("GET", "/api/posts/" + post + "/replies", session, null).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
        assertEquals("How hot?", call("GET", "/api/posts/" + answered + "/replies", session, null).getAsJsonArray().get(0).getAsJsonObject().get("body").getAsString());
    }

    @Test
    public void anImageReplyCarriesThePicture() throws Exception {
        JsonObject session = signIn("bo@example.com", "Bo", "Ray", 1);
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        int post = server.addPost("ann@example.com", server.addChannel("Cooking", "Food"), "Bread needs time");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = File.createTempFile("loaf", ".jpg");
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        PostDetailActivity activity = openFirstTrendingPost();
        RecyclerView replies = (RecyclerView) activity.findViewById(R.id.post_reply_list);
        await(() -> replies.getAdapter() != null);

        activity.findViewById(R.id.post_input_panel_select_media_icon).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        ArrayList<ImageWrapper> picked = new ArrayList<>();
        picked.add(new ImageWrapper(Uri.fromFile(picture), picture.getName(), picture.length()));
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selected_images", picked));
        View send = activity.findViewById(R.id.post_detail_submit_icon);
        await(() -> send.getVisibility() == View.VISIBLE);
        send.performClick();

        await(() -> replies.getAdapter().getItemCount() == 2);
        JsonObject kept = call("GET", "/api/posts/" + post + "/replies", session, null).getAsJsonArray().get(0).getAsJsonObject();
        String location = kept.getAsJsonArray("media").get(0).getAsJsonObject().getAsJsonObject("media_collection")
                .getAsJsonObject("original").get("location").getAsString();
        try (InputStream image = new URL(location).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), image.readAllBytes());
        }
    }

    private JsonObject stats(int post, JsonObject session) {
        try {
            return call("GET", "/api/posts/" + post + ".json", session, null).getAsJsonObject().getAsJsonObject("stats");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private PostDetailActivity openFirstTrendingPost() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(await(() -> homeFeed(main, 0)), 0).findViewById(R.id.postRootLayout).performClick();
        return Robolectric.buildActivity(PostDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }
}
