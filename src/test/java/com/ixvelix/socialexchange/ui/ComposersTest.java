package com.ixvelix.socialexchange.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.ixvelix.socialexchange.AppTestCase;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.services.MediaProcessorService;
import com.ixvelix.socialexchange.ui.channel.ChannelRulesInfoActivity;
import com.ixvelix.socialexchange.ui.gallery.GalleryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

public class ComposersTest extends AppTestCase {

    @Test
    public void aUrlTypedInTheComposerShowsItsPreviewAndGoesWithThePost() throws Exception {
        JsonObject session = signIn("bo@example.com", "Bo", "Ray", 1);
        com.sun.net.httpserver.HttpServer site = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/bread", exchange -> {
            byte[] page = "<html><head><title>Bread basics</title><meta name=\"description\" content=\"Flour, water, time\"></head></html>".getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        site.start();
        runFramesByTheClock();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> main.get().currentUserWrapper.isUserAvailable());
        choose(main.get(), R.id.post_composer_dialog_social);
        SocialComposerActivity composer = open(main, SocialComposerActivity.class).get();

        String url = "http://127.0.0.1:" + site.getAddress().getPort() + "/bread";
        ((EditText) composer.findViewById(R.id.txt_post_input)).setText("Worth a read " + url);
        View card = composer.findViewById(R.id.link_preview);
        await(() -> ((TextView) card.findViewById(R.id.scrape_title)).getText().toString().equals("Bread basics"));
        site.stop(0);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Flour, water, time", ((TextView) card.findViewById(R.id.scrape_description)).getText().toString());
        assertEquals("127.0.0.1", ((TextView) card.findViewById(R.id.scrape_url)).getText().toString());
        tap(composer.findViewById(R.id.composer_snap_back));

        await(composer::isFinishing);
        JsonObject link = call("GET", "/api/newsfeed", session, null).getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("link");
        assertEquals(url, link.get("url").getAsString());
    }

    @Test
    public void thePostButtonOpensTheComposerChosen() {
        signIn("bo@example.com", "Bo", "Ray", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.currentUserWrapper.isUserAvailable());

        choose(main, R.id.post_composer_dialog_social);
        ShadowActivity.IntentForResult social = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SocialComposerActivity.class.getName(), social.intent.getComponent().getClassName());
        assertEquals(6753, social.requestCode);

        choose(main, R.id.post_composer_dialog_channels);
        ShadowActivity.IntentForResult channel = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ChannelComposerActivity.class.getName(), channel.intent.getComponent().getClassName());
        assertEquals(6754, channel.requestCode);
    }

    @Test
    public void anAnonymousUserIsAskedToLogInInsteadOfAComposer() {
        MainActivity anonymous = Robolectric.buildActivity(MainActivity.class).setup().get();
        choose(anonymous, R.id.post_composer_dialog_social);
        assertEquals(anonymous.getString(R.string.dialog_post_login_message), PostReactionsTest.alert(anonymous));
    }

    @Test
    public void anUnverifiedUserIsAskedToVerifyInsteadOfAComposer() {
        signIn("bo@example.com", "Bo", "Ray", 0);
        MainActivity unverified = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> unverified.currentUserWrapper.isUserAvailable());
        choose(unverified, R.id.post_composer_dialog_channels);
        assertEquals(unverified.getString(R.string.dialog_post_level_0_message), PostReactionsTest.alert(unverified));
        assertEquals(null, shadowOf(unverified).getNextStartedActivity());
    }

    @Test
    public void aSocialPostOverThreeThousandCharactersIsCutAndTheUserTold() {
        signIn("bo@example.com", "Bo", "Ray", 1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> main.get().currentUserWrapper.isUserAvailable());
        choose(main.get(), R.id.post_composer_dialog_social);
        SocialComposerActivity composer = open(main, SocialComposerActivity.class).get();

        EditText input = (EditText) composer.findViewById(R.id.txt_post_input);
        input.setText("a".repeat(3001));
        assertEquals(3000, input.length());
        await(() -> composer.getFragmentManager().findFragmentByTag("SocialComposerCharactersLimitExceeded"));
    }

    @Test
    public void aSocialPostReachesItsAudienceAndTheSocialFeed() throws Exception {
        signIn("bo@example.com", "Bo", "Ray", 1);
        int family = server.addNetwork("bo@example.com", "Family");
        int work = server.addNetwork("bo@example.com", "Work");
        List<JsonObject> friends = new ArrayList<>();
        for (String name : List.of("Ann", "Cy", "Dee")) {
            String email = name.toLowerCase() + "@example.com";
            friends.add(server.signUp(email, "secret", name, "Lee", 1));
            server.connect("bo@example.com", email, name.equals("Cy") ? work : family);
            server.connect(email, "bo@example.com", server.addNetwork(email, "Friends"));
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> main.get().currentUserWrapper.isUserAvailable());
        choose(main.get(), R.id.post_composer_dialog_social);
        SocialComposerActivity composer = open(main, SocialComposerActivity.class).get();

        ((EditText) composer.findViewById(R.id.txt_post_input)).setText("Moved to a new flat");
        composer.findViewById(R.id.privacy_button).performClick();
        ListView networks = (ListView) composer.findViewById(R.id.network_type_list);
        await(() -> networks.getAdapter() != null && networks.getAdapter().getCount() == 4);
        for (int i = 1; i < 3; i++) {
            networks.getAdapter().getView(i, null, networks).findViewById(R.id.privacy_item_checkbox).performClick();
        }
        AutoCompleteTextView exclusion = (AutoCompleteTextView) composer.findViewById(R.id.user_exclusion_autocomplete);
        await(() -> !composer.users.isEmpty());
        exclusion.setText("De");
        await(() -> exclusion.getAdapter().getCount() == 1);
        exclusion.getAdapter().getView(0, null, (ViewGroup) exclusion.getParent()).performClick();
        assertEquals("Dee Lee", ((TextView) composer.findViewById(R.id.filter_tag_label)).getText().toString());
        shadowOf(composer).clickMenuItem(R.id.save);
        tap(composer.findViewById(R.id.composer_snap_back));

        await(() -> composer.isFinishing());
        main.start().resume();
        assertEquals("Moved to a new flat", HomeFeedsTest.body(HomeFeedsTest.socialFeed(main.get()), 0));
        List<Integer> seen = new ArrayList<>();
        for (JsonObject friend : friends) {
            seen.add(call("GET", "/api/newsfeed", friend, null).getAsJsonArray().size());
        }
        assertEquals(List.of(1, 0, 0), seen);
    }

    @Test
    public void aChannelPostShowsInItsChannelAndTheFeeds() throws Exception {
        JsonObject session = signIn("bo@example.com", "Bo", "Ray", 1);
        server.addChannel("Chess", "Games");
        int cooking = server.addChannel("Cooking", "Food");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> main.get().currentUserWrapper.isUserAvailable());
        choose(main.get(), R.id.post_composer_dialog_channels);
        ChannelComposerActivity composer = open(main, ChannelComposerActivity.class).get();

        tap(composer.findViewById(R.id.channel_composer_channel_name_wrapper));
        composer.findViewById(R.id.rl_channel_rules).performClick();
        WebView rules = (WebView) Robolectric.buildActivity(ChannelRulesInfoActivity.class, shadowOf(composer).getNextStartedActivity())
                .setup().get().findViewById(R.id.channel_rules_web_view);
        assertTrue(page(shadowOf(rules).getLastLoadedUrl()).contains("<h1>Channel rules</h1>"));
        RecyclerView channels = (RecyclerView) composer.findViewById(R.id.channel_list);
        await(() -> channels.getAdapter().getItemCount() == 3);
        HomeFeedsTest.row(channels, 1).performClick();
        assertEquals("Cooking", ((TextView) composer.findViewById(R.id.tv_channel_name)).getText().toString());
        assertEquals("Food", ((TextView) composer.findViewById(R.id.tv_categories)).getText().toString());
        ((EditText) composer.findViewById(R.id.et_title)).setText("Bread");
        ((EditText) composer.findViewById(R.id.txt_post_input)).setText("Bread needs time");
        tap(composer.findViewById(R.id.tv_post_post));

        await(() -> composer.isFinishing());
        shadowOf(main.get()).receiveResult(composer.getIntent(), shadowOf(composer).getResultCode(), shadowOf(composer).getResultIntent());
        main.start().resume();
        RecyclerView trending = HomeFeedsTest.homeFeed(main.get(), 0);
        await(() -> trending.getAdapter().getItemCount() == 2);
        assertEquals("Bread needs time", HomeFeedsTest.body(trending, 0));
        JsonObject kept = call("GET", "/api/channels/" + cooking + "/posts.json", session, null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Bread", kept.get("title").getAsString());
        assertEquals("Food", kept.getAsJsonObject("category").get("name").getAsString());
    }

    @Test
    public void aFreshComposersPostCanNotSend() {
        signIn("bo@example.com", "Bo", "Ray", 1);
        ActivityController<MainActivity> main = startApp();
        choose(main.get(), R.id.post_composer_dialog_social);
        SocialComposerActivity social = open(main, SocialComposerActivity.class).get();
        tap(social.findViewById(R.id.composer_snap_back));
        assertFalse(social.progressDialog.isShowing());

        main.start().resume();
        choose(main.get(), R.id.post_composer_dialog_channels);
        ChannelComposerActivity channel = open(main, ChannelComposerActivity.class).get();
        tap(channel.findViewById(R.id.tv_post_post));
        assertFalse(channel.progressDialog.isShowing());
    }

    /** Taps the bottom navigation's post button, then the choice of the dialog it opens. */
    static void choose(MainActivity main, int choice) {
        tap(main.findViewById(R.id.post_creation_button));
        DialogFragment dialog = await(() -> (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("post_composer"));
        await(() -> dialog.getDialog()).findViewById(choice).performClick();
    }

    @Test
    public void picturesPickedInTheGalleryAreUploadedWithThePost() throws Exception {
        JsonObject session = signIn("bo@example.com", "Bo", "Ray", 1);
        File small = picture(40, 30);
        ActivityController<SocialComposerActivity> composer = openSocialComposer(small, picture(2000, 1500));

        pickPictures(composer, 2);
        assertEquals(2, ((ViewGroup) composer.get().findViewById(R.id.preview_container)).getChildCount());
        View post = composer.get().findViewById(R.id.composer_snap_back);
        await(post::isEnabled);
        tap(post);

        await(() -> composer.get().isFinishing());
        JsonArray media = call("GET", "/api/newsfeed", session, null).getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("media");
        List<byte[]> uploaded = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            String location = media.get(i).getAsJsonObject().getAsJsonObject("media_collection").getAsJsonObject("original").get("location").getAsString();
            try (InputStream image = new URL(location).openStream()) {
                uploaded.add(image.readAllBytes());
            }
        }
        assertArrayEquals(Files.readAllBytes(small.toPath()), uploaded.get(0));
        BufferedImage resized = ImageIO.read(new ByteArrayInputStream(uploaded.get(1)));
        assertEquals(List.of(1536, 1152), List.of(resized.getWidth(), resized.getHeight()));
    }

    @Test
    public void theComposerTakesTenPicturesAtMost() throws Exception {
        signIn("bo@example.com", "Bo", "Ray", 1);
        File[] pictures = new File[11];
        for (int i = 0; i < pictures.length; i++) {
            pictures[i] = picture(40 * (i + 1), 30);
        }
        ActivityController<SocialComposerActivity> composer = openSocialComposer(pictures);

        pickPictures(composer, 11);
        assertEquals("You can select up to 10 images.", ShadowToast.getTextOfLatestToast());
        assertEquals(10, ((ViewGroup) composer.get().findViewById(R.id.preview_container)).getChildCount());
        composer.get().findViewById(R.id.camera_button).performClick();
        assertTrue(await(() -> composer.get().getFragmentManager().findFragmentByTag("postAlertDialog"))
                instanceof BaseComposerActivity.MultipleImageErrorDiaglogFrag);
        // The ten uploads end before the test and its server do.
        await(composer.get().findViewById(R.id.composer_snap_back)::isEnabled);
    }

    @Test
    public void anUploadNotAnswered204WithItsLocationCanBeCancelledOrRetried() throws Exception {
        signIn("bo@example.com", "Bo", "Ray", 1);
        ActivityController<SocialComposerActivity> composer = openSocialComposer(picture(40, 30));
        ViewGroup previews = (ViewGroup) composer.get().findViewById(R.id.preview_container);
        View post = composer.get().findViewById(R.id.composer_snap_back);
        Supplier<AlertDialog> shown = () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                ? (AlertDialog) ShadowAlertDialog.getLatestAlertDialog() : null;

        server.answerUploads(200, true);
        pickPictures(composer, 1);
        AlertDialog failed = await(shown);
        assertEquals("Upload failed", shadowOf(failed).getTitle().toString());
        failed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> previews.getChildCount() == 0);

        server.answerUploads(204, false);
        pickPictures(composer, 1);
        AlertDialog failedAgain = await(shown);
        server.answerUploads(204, true);
        failedAgain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Robolectric.buildIntentService(MediaProcessorService.class, await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()))
                .create().handleIntent();
        await(post::isEnabled);
        assertEquals(1, previews.getChildCount());
    }

    /**
     * With the pictures in the device's media store, opens the social composer from the main
     * screen; its previews spin while they upload, so their frames run by the clock.
     */
    static ActivityController<SocialComposerActivity> openSocialComposer(File... pictures) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Pictures.class, "media").files.addAll(List.of(pictures));
        runFramesByTheClock();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> main.get().currentUserWrapper.isUserAvailable());
        choose(main.get(), R.id.post_composer_dialog_social);
        return open(main, SocialComposerActivity.class);
    }

    /**
     * Taps the composer's camera button, taps the gallery's first pictures and Done, and returns
     * to the composer, whose pictures the media processor then processes.
     */
    static void pickPictures(ActivityController<SocialComposerActivity> composer, int count) {
        composer.get().findViewById(R.id.camera_button).performClick();
        ActivityController<GalleryActivity> gallery = open(composer, GalleryActivity.class);
        RecyclerView grid = (RecyclerView) gallery.get().findViewById(R.id.gallery_recycler_view);
        for (int i = 0; i < count; i++) {
            HomeFeedsTest.row(grid, i).performClick();
        }
        gallery.get().findViewById(R.id.gallery_done_button).performClick();
        composer.restart();
        shadowOf(composer.get()).receiveResult(gallery.getIntent(), shadowOf(gallery.get()).getResultCode(), shadowOf(gallery.get()).getResultIntent());
        composer.resume();
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            Robolectric.buildIntentService(MediaProcessorService.class, started).create().handleIntent();
        }
    }

    /** A JPEG picture of that size, in a file of its own. */
    static File picture(int width, int height) throws IOException {
        File file = File.createTempFile("picture", ".jpg");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /**
     * The device's media store (authority "media"): its pictures, as the gallery and the composers
     * query them, all or by id (their place in files, from 1).
     */
    public static class Pictures extends ContentProvider {
        final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int id = 1; id <= files.size(); id++) {
                if (uri.getLastPathSegment().equals("media") || uri.getLastPathSegment().equals(String.valueOf(id))) {
                    File file = files.get(id - 1);
                    Map<String, Object> columns = Map.of(MediaStore.Images.Media._ID, id, MediaStore.Images.Media.SIZE, file.length(),
                            MediaStore.Images.Media.DATA, file.getPath());
                    Object[] row = new Object[projection.length];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = columns.getOrDefault(projection[i], file.getName());
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
