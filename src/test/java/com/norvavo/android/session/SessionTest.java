package com.norvavo.android.session;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.norvavo.android.Log;
import com.norvavo.android.R;
import com.norvavo.android.SdkTestCase;
import com.norvavo.android.ui.ProblemActivity;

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

    @Test
    public void aProblemReportedOnceTheServerIsBackInASessionStartedOfflineIsSentAtTheNextStart() throws Exception {
        FeedbackServer down = FeedbackServer.start();
        down.stop();
        config.serverURL = down.url();
        startLoggedIn();

        config.serverURL = feedbackServer.url();
        send(openReportForm(R.id.applause_report_dialog_bug, ProblemActivity.class), "The checkout button does nothing");
        restart();
        JsonObject data = awaitMessage("PROBLEM").getAsJsonObject("data");
        assertEquals("The checkout button does nothing", data.get("message").getAsString());
        assertEquals(data.get("issue_id").getAsString(),
                await(() -> feedbackServer.uploads().stream().findFirst().orElse(null)).issueId);
    }
}
