package com.norvavo.android.session;

import static org.junit.Assert.assertEquals;

import com.norvavo.android.Log;
import com.norvavo.android.SdkTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import norvavo.FeedbackServer;

public class SessionTest extends SdkTestCase {

    @Test
    public void workDoneOfflineIsSentAfterTheNextLogin() throws Exception {
        FeedbackServer down = FeedbackServer.start();
        down.stop();
        config.serverURL = down.url();
        startLoggedIn();
        assertEquals("Could not reach " + down.url(), ShadowToast.getTextOfLatestToast());
        Log.w("Checkout", "paid while offline");

        config.serverURL = feedbackServer.url();
        restart();
        assertEquals("paid while offline", awaitMessage("LOG").getAsJsonObject("data").get("message").getAsString());
        assertEquals(TESTER, feedbackServer.sessions().get(1).email);
    }
}
