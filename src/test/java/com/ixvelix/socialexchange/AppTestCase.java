package com.ixvelix.socialexchange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.ui.MainActivity;

import hotchemi.android.rate.AppRate;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Supplier;

import stubserver.BackendServer;

/**
 * Runs a test against a new stand-in backend, which the app's setting points at. Each test starts
 * the app anew in this one process, so the injector's graph is dropped after it, as a new process
 * would start without one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
        System.setProperty("socialexchange.server", server.url());
    }

    @After
    public void stopApp() throws ReflectiveOperationException {
        // The app's calls under way are answered in this test, not in the next one's start.
        await(() -> server.quietFor(100));
        server.stop();
        // A test may have Robolectric run view animations only when drawn; the next starts as set.
        ShadowView.setUseRealViewAnimations(false);
        Field graph = Injector.class.getDeclaredField("graph");
        graph.setAccessible(true);
        graph.set(null, null);
        // So is the rate prompt's, which holds the app it was first given.
        Field rate = AppRate.class.getDeclaredField("singleton");
        rate.setAccessible(true);
        rate.set(null, null);
    }

    /**
     * Signs a new user up on the backend and keeps their session and verified level where the app
     * keeps them, as a user who logged in before would have them; the app, started next, runs as
     * that user.
     */
    protected JsonObject signIn(String email, String firstName, String lastName, int level) {
        JsonObject session = server.signUp(email, "secret", firstName, lastName, level);
        RuntimeEnvironment.getApplication().getSharedPreferences("SocialExchange_Token", Context.MODE_PRIVATE).edit()
                .putString("accessToken", session.get("access_token").getAsString())
                .putString("refreshToken", session.get("refresh_token").getAsString())
                .putString("scope", "user")
                .putString("tokenType", "bearer")
                .putLong("expiresAt", System.currentTimeMillis() + 3600 * 1000L)
                .putBoolean("emailVerified", level >= 1)
                .commit();
        return session;
    }

    /**
     * Sends a JSON request to the backend as the session's user (anonymous when null), as another
     * device would; returns the answer's JSON.
     */
    protected JsonElement call(String method, String path, JsonObject session, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        if (session != null) {
            connection.setRequestProperty("Authorization", "Bearer " + session.get("access_token").getAsString());
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Starts the app from its launcher and opens the main screen the launcher goes on to. */
    protected ActivityController<MainActivity> startApp() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, await(() -> shadowOf(launcher).getNextStartedActivity())).setup();
    }

    /** The VIEW of an app link, handed to the activity the app's manifest names for it, as a browser does. */
    protected static Intent link(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        Context app = RuntimeEnvironment.getApplication();
        return intent.setClassName(app, app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    }

    /** The HTML page at the url a document screen loads, as the backend serves it. */
    protected static String page(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            assertEquals("text/html; charset=UTF-8", connection.getContentType());
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Opens the main screen's menu page with its bottom button; returns the page. */
    protected static View menuPage(MainActivity main) {
        tap(main.findViewById(R.id.menu_button));
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_view_pager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, 3)).getView();
    }

    /**
     * Taps the view where its window shows it once the screen has settled, as a user does: a touch
     * at its centre goes through the window's views, so a view that is covered, off the window or
     * disabled gets no click.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a row of the main screen's menu page. */
    protected static void clickMenu(MainActivity main, int rowId) {
        menuPage(main).findViewById(rowId).performClick();
    }

    /**
     * Opens the activity the given one started last, as the system would: the starting one is
     * paused and stopped, the new one created and resumed.
     */
    protected static <T extends Activity> ActivityController<T> open(ActivityController<? extends Activity> from, Class<T> type) {
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        from.pause().stop();
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Leaves the screens' frames to the clock, which await then moves on a frame at a time: a
     * CustomLoadingIcon fading in or out spins in an AnimationSet around an endless rotation,
     * which Robolectric otherwise steps frame after frame at one instant, never idle.
     */
    protected static void runFramesByTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** Runs the main looper until the condition gives a value (not null, not false). */
    public static <T> T await(Supplier<T> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.isPaused() ? ShadowChoreographer.getFrameDelay() : Duration.ZERO);
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
