package com.norvavo.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.norvavo.android.HostActivity;
import com.norvavo.android.R;
import com.norvavo.android.SdkTestCase;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.messages.Report;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import norvavo.FeedbackServer;

public class ProblemActivityTest extends SdkTestCase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void testerReportsAProblemWithAScreenshot() throws Exception {
        HostActivity host = startLoggedIn();
        ProblemActivity form = openReportForm(R.id.applause_report_dialog_bug, ProblemActivity.class);
        send(form, "The checkout button does nothing");

        JsonObject data = awaitMessage("PROBLEM").getAsJsonObject("data");
        assertEquals("The checkout button does nothing", data.get("message").getAsString());
        assertEquals(1, data.get("num_attachments").getAsInt());
        FeedbackServer.Attachment upload = await(() -> feedbackServer.uploads().stream().findFirst().orElse(null));
        assertEquals(data.get("issue_id").getAsString(), upload.issueId);
        assertTrue(upload.fileName.startsWith("screenshot_0_"));
        View screen = host.getWindow().getDecorView();
        Bitmap hostScreen = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(hostScreen));
        assertTrue(hostScreen.sameAs(BitmapFactory.decodeByteArray(upload.content, 0, upload.content.length)));
        assertTrue(form.isFinishing());
    }

    @Test
    public void testerDrawsOnTheScreenshotAndSendsItWithTheDrawing() throws Exception {
        startLoggedIn();
        ProblemActivity form = openReportForm(R.id.applause_report_dialog_bug, ProblemActivity.class);
        thumbnail(form).performClick();
        ScreenshotEditorActivity editor = Robolectric.buildActivity(ScreenshotEditorActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        View drawing = ((ViewGroup) editor.overlayLayout.getContentView()).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        drawing.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 40, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 60, 40, 0));
        editor.overlayLayout.saveOverlay.performClick();
        Report.ReportItem item = AppInjector.getInstance(Report.class).reportItems.get(0);
        assertTrue(new File(item.overlayPath).exists());
        byte[] shot = Files.readAllBytes(new File(item.screenshotPath).toPath());

        send(form, "The banner covers the search field");
        FeedbackServer.Attachment upload = await(() -> feedbackServer.uploads().stream().findFirst().orElse(null));
        assertFalse(Arrays.equals(shot, upload.content));
    }

    @Test
    public void testerDeletesAScreenshot() throws Exception {
        startLoggedIn();
        ProblemActivity form = openReportForm(R.id.applause_report_dialog_bug, ProblemActivity.class);
        String screenshot = AppInjector.getInstance(Report.class).reportItems.get(0).screenshotPath;
        thumbnail(form).performLongClick();
        assertEquals(Integer.valueOf(0), shadowOf(form).getLastShownDialogId());
        // Robolectric's showDialog(int, Bundle) builds the dialog with onCreateDialog(int) alone;
        // Android's passes the arguments on, as here.
        Bundle args = new Bundle();
        args.putString(ProblemActivity.EXTRA_SCREENSHOT_PATH, screenshot);
        form.onCreateDialog(0, args).findViewById(R.id.applause_delete_screenshot_yes).performClick();
        assertTrue(AppInjector.getInstance(Report.class).reportItems.isEmpty());
        assertEquals(0, ((ViewGroup) ((ViewGroup) form.findViewById(R.id.applause_problem_horizontal_list)).getChildAt(0)).getChildCount());
    }

    @Test
    public void aMessageUnderTenCharactersIsNotSent() throws Exception {
        startLoggedIn();
        ProblemActivity form = openReportForm(R.id.applause_report_dialog_bug, ProblemActivity.class);
        send(form, "Too short");
        assertEquals("Please write at least 10 characters", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    private static View thumbnail(ProblemActivity form) {
        return ((ViewGroup) ((ViewGroup) form.findViewById(R.id.applause_problem_horizontal_list)).getChildAt(0)).getChildAt(0);
    }
}
