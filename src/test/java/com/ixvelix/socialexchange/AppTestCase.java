package com.ixvelix.socialexchange;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvelix.socialexchange.dagger.Injector;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
        server.stop();
        Field graph = Injector.class.getDeclaredField("graph");
        graph.setAccessible(true);
        graph.set(null, null);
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

    /** Runs the main looper until the condition gives a value (not null, not false). */
    public static <T> T await(Supplier<T> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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
