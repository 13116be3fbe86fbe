package com.ixvelix.socialexchange.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;
import com.ixvelix.socialexchange.AppTestCase;
import com.ixvelix.socialexchange.reauth.RefreshTokenService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Keeping the session alive: the refresh alarm, a 401 answer, an expired session at launch. */
public class SessionTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences token = app.getSharedPreferences("SocialExchange_Token", Context.MODE_PRIVATE);

    @Test
    public void refreshAlarmRenewsTheSessionWaitingForTheNetworkWhenOffline() throws Exception {
        String access = signIn("ana@example.com", "Ana", "Lee", 1).get("access_token").getAsString();
        startApp();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        startService(await(() -> shadowOf(app).getNextStartedService()));
        assertEquals(access, token.getString("accessToken", null));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        startService(await(() -> shadowOf(app).getNextStartedService()));
        await(() -> !access.equals(token.getString("accessToken", access)));
    }

    @Test
    public void requestAnswered401IsRetriedWithARefreshedSession() {
        String access = signIn("ana@example.com", "Ana", "Lee", 1).get("access_token").getAsString();
        MainActivity main = startApp().get();
        // The start's own requests done first: each answered 401 at once would refresh the session.
        await(() -> main.currentUserWrapper.isUserAvailable() && server.quietFor(1000));
        server.expireAccessTokens();

        main.currentUserWrapper.fetchUser(false);
        await(() -> !main.currentUserWrapper.isFetchingUser());
        assertEquals("Ana", main.currentUserWrapper.getCurrentUser().getFirstName());
        assertNotEquals(access, token.getString("accessToken", null));
    }

    @Test
    public void expiredSessionAtLaunchIsRefreshed() {
        JsonObject session = signIn("ana@example.com", "Ana", "Lee", 1);
        token.edit().putLong("expiresAt", System.currentTimeMillis() - 1000).commit();
        MainActivity main = startApp().get();

        assertTrue(main.sessionCache.isSessionValid());
        assertNotEquals(session.get("refresh_token").getAsString(), token.getString("refreshToken", null));
        await(() -> main.currentUserWrapper.isUserAvailable());
        assertEquals("Ana", main.currentUserWrapper.getCurrentUser().getFirstName());
    }

    /** Runs the service the intent starts, as the system does. */
    private static void startService(Intent intent) {
        assertEquals(RefreshTokenService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(RefreshTokenService.class, intent).create().startCommand(0, 1);
    }
}
