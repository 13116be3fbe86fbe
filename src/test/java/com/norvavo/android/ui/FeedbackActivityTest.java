package com.norvavo.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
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
        tapStar(form, 4);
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

        tapStar(form, 2);
        send(form, "Too short");
        assertEquals("Please write at least 10 characters", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    /** Taps the middle of that star (from 1) of the form's rating bar. */
    private static void tapStar(FeedbackActivity form, int star) {
        RatingBar bar = (RatingBar) form.findViewById(R.id.applause_feedback_rating_bar);
        float x = bar.getWidth() * (star - 0.5f) / bar.getNumStars();
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
