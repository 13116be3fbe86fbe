package com.ixvelix.socialexchange.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvelix.socialexchange.AppTestCase;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.ui.MainActivity;
import com.ixvelix.socialexchange.ui.PostDetailActivity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;

public class PushMessagesTest extends AppTestCase {

    private static final String ANN = "ann@example.com";
    private static final String BOB = "bob@example.com";

    private Application app;

    @Before
    public void signInAnnWithBobAround() {
        app = RuntimeEnvironment.getApplication();
        signIn(ANN, "Ann", "Lee", 1);
        server.signUp(BOB, "secret", "Bob", "Ray", 1);
    }

    @Test
    public void mainScreenRegistersTheDeviceForPushMessages() {
        Robolectric.buildActivity(MainActivity.class).setup();

        String token = await(() -> server.devices(ANN).isEmpty() ? null : server.devices(ANN).iterator().next());
        assertEquals(PreferenceManager.getDefaultSharedPreferences(app).getString("registration_id", null), token);
    }

    @Test
    public void anUpgradeDropsTheRegistrationSoTheDeviceRegistersAnew() throws ReflectiveOperationException {
        // the version before this one had registered the device; the upgraded app starts anew
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("registration_id", "old-token")
                .putInt("appVersion", 0).putBoolean("successful", true).commit();
        Field graph = Injector.class.getDeclaredField("graph");
        graph.setAccessible(true);
        graph.set(null, null);
        app.onCreate();
        Robolectric.buildActivity(MainActivity.class).setup();

        String token = await(() -> server.devices(ANN).isEmpty() ? null : server.devices(ANN).iterator().next());
        assertNotEquals("old-token", token);
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("appVersion", 0));
    }

    @Test
    public void aPushMessageShowsANotificationThatOpensWhatItIsAbout() {
        server.addNotification(ANN, "post_reaction", BOB, "Bob Ray smiled at your post", server.url() + "/post/6", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = (TextView) main.findViewById(R.id.badge_text);
        await(() -> badge.getVisibility() == View.VISIBLE && !server.devices(ANN).isEmpty());

        server.addNotification(ANN, "feed_post_reply", BOB, "Bob Ray replied to your post", server.url() + "/post/7", null);
        receive(server.pushes().get(0)).handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2", badge.getText().toString());
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("Bob Ray replied to your post", shadowOf(shown).getContentText().toString());
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, tapped).setup().get();
        Intent post = shadowOf(opened).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(7, post.getIntExtra("postID", 0));
    }

    @Test
    public void noNotificationForWhatTheUserDidThemself() {
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> !server.devices(ANN).isEmpty());

        server.addNotification(ANN, "post_reaction", ANN, "Ann Lee smiled at your post", server.url() + "/post/7", null);
        IntentServiceController<GcmIntentService> service = receive(server.pushes().get(0));
        await(() -> service.get().currentUserWrapper.isUserAvailable());
        service.handleIntent();

        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    /** GCM delivers the push message to this device; returns the service the app's receiver started with it. */
    private IntentServiceController<GcmIntentService> receive(JsonObject push) {
        assertEquals(server.devices(ANN).iterator().next(), push.get("to").getAsString());
        Map<String, String> data = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : push.getAsJsonObject("data").entrySet()) {
            data.put(entry.getKey(), entry.getValue().getAsString());
        }
        GoogleCloudMessaging.deliver(app, data);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildIntentService(GcmIntentService.class, started).create();
    }
}
