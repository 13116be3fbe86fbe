package com.ixvelix.socialexchange.ui;

import static com.ixvelix.socialexchange.ui.HomeFeedsTest.homeFeed;
import static com.ixvelix.socialexchange.ui.HomeFeedsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvelix.socialexchange.AppTestCase;
import com.ixvelix.socialexchange.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PostSharingTest extends AppTestCase {

    @Test
    public void aPostSharedInTheAppJoinsTheNewsfeedWithTheComment() throws Exception {
        JsonObject session = signIn("bo@example.com", "Bo", "Ray", 1);
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        int post = server.addPost("ann@example.com", server.addChannel("Cooking", "Food"), "Bread needs time");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.currentUserWrapper.isUserAvailable());

        ShareComposerActivity composer = Robolectric.buildActivity(ShareComposerActivity.class, shareInApp(main)).setup().get();
        ((EditText) composer.findViewById(R.id.txt_post_input)).setText("Worth a try");
        composer.findViewById(R.id.sendButton).performClick();
        await(composer::isFinishing);
        JsonObject shared = call("GET", "/api/newsfeed", session, null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Worth a try", shared.get("body").getAsString());
        assertEquals(post, shared.getAsJsonObject("shared_post").get("id").getAsInt());
    }

    @Test
    public void aPickedChannelIsTheSharesTarget() throws Exception {
        JsonObject session = signIn("bo@example.com", "Bo", "Ray", 1);
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        int post = server.addPost("ann@example.com", server.addChannel("Cooking", "Food"), "Bread needs time");
        int baking = server.addChannel("Baking", "Food");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.currentUserWrapper.isUserAvailable());
        ShareComposerActivity composer = Robolectric.buildActivity(ShareComposerActivity.class, shareInApp(main)).setup().get();

        composer.findViewById(R.id.channelNameToolbarTextView).performClick();
        RecyclerView channels = (RecyclerView) composer.findViewById(R.id.allChannelRecyclerView);
        // A header, the channels by name, a footer.
        await(() -> channels.getVisibility() == View.VISIBLE && channels.getAdapter().getItemCount() == 4);
        row(channels, 1).findViewById(R.id.channel_item_wrapper).performClick();
        assertEquals("Baking", ((TextView) composer.findViewById(R.id.channelNameToolbarTextView)).getText().toString());
        composer.findViewById(R.id.sendButton).performClick();
        await(composer::isFinishing);
        JsonObject shared = call("GET", "/api/channels/" + baking + "/posts.json", session, null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(post, shared.getAsJsonObject("shared_post").get("id").getAsInt());
    }

    @Test
    public void otherAppsAreOfferedThePostsLink() {
        signIn("bo@example.com", "Bo", "Ray", 1);
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        int post = server.addPost("ann@example.com", server.addChannel("Cooking", "Food"), "Bread needs time");
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "org.example.mail.Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        shadowOf((AlertDialog) await(shareDialog(main)::getDialog)).clickOnItem(1);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent offered = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals("org.example.mail", offered.getPackage());
        assertTrue(offered.getStringExtra(Intent.EXTRA_TEXT).endsWith("/post/" + post));
    }

    @Test
    public void aSocialFeedPostGoesStraightToTheChooser() {
        signIn("bo@example.com", "Bo", "Ray", 1);
        int post = server.addPost("bo@example.com", null, "Moved to a new flat");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        RecyclerView social = HomeFeedsTest.socialFeed(main);
        await(() -> (View) row(social, 0).findViewById(R.id.share_count_text_view)).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/post/" + post));
    }

    /** Picks "share in the app" in the share dialog; returns the composer's intent. */
    private static Intent shareInApp(MainActivity main) {
        shadowOf((AlertDialog) await(shareDialog(main)::getDialog)).clickOnItem(0);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps the share count of the first trending post; returns the share dialog it opens. */
    private static DialogFragment shareDialog(MainActivity main) {
        RecyclerView trending = await(() -> homeFeed(main, 0));
        await(() -> trending.getAdapter().getItemCount() == 2);
        row(trending, 0).findViewById(R.id.share_count_text_view).performClick();
        return await(() -> (DialogFragment) main.getFragmentManager().findFragmentByTag("share_post_dialog"));
    }
}
