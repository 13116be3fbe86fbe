package com.norvavo.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.norvavo.android.R;
import com.norvavo.android.SdkTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedbackActivityTest extends SdkTestCase {

    @Test
    public void testerGivesFeedbackWithARatingAndTheScreenshot() throws Exception {
        startLoggedIn();
        FeedbackActivity form = openReportForm(R.id.applause_report_dialog_feedback, FeedbackActivity.class);
        ((RatingBar) form.findViewById(R.id.applause_feedback_rating_bar)).setRating(4);
        send(form, "Checkout is quick and clear");

        JsonObject data = awaitMessage("FEEDBACK").getAsJsonObject("data");
        assertEquals("Checkout is quick and clear", data.get("message").getAsString());
        assertEquals(4, data.get("rating").getAsInt());
        assertEquals(1, data.get("num_attachments").getAsInt());
        await(() -> feedbackServer.uploads().stream().findFirst().orElse(null));
        assertTrue(form.isFinishing());
    }

    @Test
    public void feedbackNeedsARatingAndTenCharacters() throws Exception {
        startLoggedIn();
        FeedbackActivity form = openReportForm(R.id.applause_report_dialog_feedback, FeedbackActivity.class);
        send(form, "Checkout is quick and clear");
        assertEquals("Please give a rating first", ShadowToast.getTextOfLatestToast());

        ((RatingBar) form.findViewById(R.id.applause_feedback_rating_bar)).setRating(2);
        send(form, "Too short");
        assertEquals("Please write at least 10 characters", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
