package com.ixvelix.socialexchange.ui;

import static com.ixvelix.socialexchange.ui.HomeFeedsTest.homeFeed;
import static com.ixvelix.socialexchange.ui.HomeFeedsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvelix.socialexchange.AppTestCase;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.popups.PostFlaggingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.Map;

public class PostActionsTest extends AppTestCase {

    @Test
    public void theOverflowOffersEditAndDeleteOnOwnPostsAndFlagOnOthers() {
        signIn("bo@example.com", "Bo", "Ray", 1);
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        int cooking = server.addChannel("Cooking", "Food");
        server.addPost("ann@example.com", cooking, "Bread needs time");
        server.addPost("bo@example.com", cooking, "Soup in ten minutes");
        MainActivity main = startedMain();
        RecyclerView trending = await(() -> homeFeed(main, 0));
        await(() -> trending.getAdapter().getItemCount() == 3);

        Dialog own = overflow(main, row(trending, 0));
        assertEquals(View.VISIBLE, own.findViewById(R.id.mEditLayout).getVisibility());
        assertEquals(View.VISIBLE, own.findViewById(R.id.mDeleteLayout).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.mFlagLayout).getVisibility());
        own.dismiss();
        Dialog others = overflow(main, row(trending, 1));
        assertEquals(View.GONE, others.findViewById(R.id.mEditLayout).getVisibility());
        assertEquals(View.GONE, others.findViewById(R.id.mDeleteLayout).getVisibility());
        assertEquals(View.VISIBLE, others.findViewById(R.id.mFlagLayout).getVisibility());
    }

    @Test
    public void deletingOwnPostClosesItsScreenAndDropsItFromTheFeed() throws Exception {
        JsonObject session = signIn("bo@example.com", "Bo", "Ray", 1);
        server.addPost("bo@example.com", server.addChannel("Cooking", "Food"), "Bread needs time");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView trending = await(() -> homeFeed(main, 0));
        await(() -> trending.getAdapter().getItemCount() == 2);
        row(trending, 0).findViewById(R.id.postRootLayout).performClick();
        PostDetailActivity detail = open(controller, PostDetailActivity.class).get();
        await(() -> detail.currentUserWrapper.isUserAvailable());
        RecyclerView replies = (RecyclerView) detail.findViewById(R.id.post_reply_list);
        await(() -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 1);

        overflow(detail, row(replies, 0)).findViewById(R.id.mDeleteLayout).performClick();
        assertTrue(detail.isFinishing());
        controller.start().resume();
        assertEquals(1, trending.getAdapter().getItemCount());
        await(() -> trending(session).size() == 0);
    }

    @Test
    public void aFlaggedPostIsReportedAndLeavesTheFeed() {
        signIn("bo@example.com", "Bo", "Ray", 1);
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        int post = server.addPost("ann@example.com", server.addChannel("Cooking", "Food"), "Bread needs time");
        MainActivity main = startedMain();
        RecyclerView trending = await(() -> homeFeed(main, 0));
        await(() -> trending.getAdapter().getItemCount() == 2);

        overflow(main, row(trending, 0)).findViewById(R.id.mFlagLayout).performClick();
        PostFlaggingDialog flagging = await(() -> (PostFlaggingDialog) main.getSupportFragmentManager().findFragmentByTag("flagDialog"));
        flagging.getDialog().findViewById(R.id.mFlagAboutSpeech).performClick();
        Fragment confirmation = await(() -> flagging.getFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PostFlaggingDialog.FlagConfirmationDialogFrag).findFirst().orElse(null));
        ((AlertDialog) ((android.support.v4.app.DialogFragment) confirmation).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        await(() -> trending.getAdapter().getItemCount() == 1);
        Map<String, String> flags = server.flags(post);
        assertEquals("spam", flags.values().iterator().next());
    }

    @Test
    public void anEditedPostIsSentAndShownInTheFeed() throws Exception {
        JsonObject session = signIn("bo@example.com", "Bo", "Ray", 1);
        int post = call("POST", "/api/channels/" + server.addChannel("Cooking", "Food") + "/posts", session,
                "{\"title\":\"Bread\",\"body\":\"Bread needs time\"}").getAsJsonObject().get("id").getAsInt();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        await(() -> main.currentUserWrapper.isUserAvailable());
        RecyclerView trending = await(() -> homeFeed(main, 0));
        await(() -> trending.getAdapter().getItemCount() == 2);

        overflow(main, row(trending, 0)).findViewById(R.id.mEditLayout).performClick();
        ShadowActivity.IntentForResult editor = shadowOf(main).getNextStartedActivityForResult();
        controller.pause().stop();
        ChannelComposerActivity composer = Robolectric.buildActivity(ChannelComposerActivity.class, editor.intent).setup().get();
        assertEquals("Bread needs time", ((EditText) composer.findViewById(R.id.txt_post_input)).getText().toString());
        ((EditText) composer.findViewById(R.id.txt_post_input)).setText("Bread needs a day");
        composer.findViewById(R.id.tv_post_post).performClick();
        await(composer::isFinishing);
        assertEquals("Bread needs a day", call("GET", "/api/posts/" + post + ".json", session, null).getAsJsonObject().get("body").getAsString());

        shadowOf(main).receiveResult(editor.intent, Activity.RESULT_OK, shadowOf(composer).getResultIntent());
        controller.start().resume();
        await(() -> "Bread needs a day".equals(HomeFeedsTest.body(trending, 0)));
    }

    @Test
    public void aReplyIsEditedFromItsPostScreen() throws Exception {
        JsonObject session = signIn("bo@example.com", "Bo", "Ray", 1);
        int post = server.addPost("bo@example.com", server.addChannel("Cooking", "Food"), "Bread needs time");
        int reply = call("POST", "/api/posts/" + post + "/replies.json", session, "{\"body\":\"And a hot oven\",\"commentable\":true}")
                .getAsJsonObject().get("id").getAsInt();
        MainActivity main = startedMain();
        RecyclerView trending = await(() -> homeFeed(main, 0));
        await(() -> trending.getAdapter().getItemCount() == 2);
        row(trending, 0).findViewById(R.id.postRootLayout).performClick();
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> detail.currentUserWrapper.isUserAvailable());
        RecyclerView replies = (RecyclerView) detail.findViewById(R.id.post_reply_list);
        await(() -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 2);

        row(replies, 1).findViewById(R.id.post_reply_overflow).performClick();
        DialogFragment menu = await(() -> (DialogFragment) detail.getFragmentManager().findFragmentByTag("overFlowDialog"));
        await(() -> menu.getDialog()).findViewById(R.id.mEditLayout).performClick();
        ShadowActivity.IntentForResult editor = shadowOf(detail).getNextStartedActivityForResult();
        SocialComposerActivity composer = Robolectric.buildActivity(SocialComposerActivity.class, editor.intent).setup().get();
        ((EditText) composer.findViewById(R.id.txt_post_input)).setText("And a very hot oven");
        composer.findViewById(R.id.composer_snap_back).performClick();
        await(composer::isFinishing);
        assertEquals("And a very hot oven", call("GET", "/api/posts/" + reply + ".json", session, null).getAsJsonObject().get("body").getAsString());

        shadowOf(detail).receiveResult(editor.intent, Activity.RESULT_OK, shadowOf(composer).getResultIntent());
        await(() -> "And a very hot oven".equals(HomeFeedsTest.body(replies, 1)));
    }

    private JsonArray trending(JsonObject session) {
        try {
            return call("GET", "/api/trending", session, null).getAsJsonArray();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private MainActivity startedMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.currentUserWrapper.isUserAvailable());
        return main;
    }

    /** Opens the overflow menu of the post row; returns its dialog. */
    static Dialog overflow(android.app.Activity activity, View row) {
        row.findViewById(R.id.postReplyMenuFontView).performClick();
        return await(() -> {
            DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("overFlowDialog");
            return dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing() ? null : dialog.getDialog();
        });
    }
}
