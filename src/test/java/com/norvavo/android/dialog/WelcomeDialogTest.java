package com.norvavo.android.dialog;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvavo.android.R;
import com.norvavo.android.SdkTestCase;

import org.junit.Test;

public class WelcomeDialogTest extends SdkTestCase {

    @Test
    public void testerReadsTheWelcomeMessageAndAgainFromTheReportMenu() throws Exception {
        application.message = new JsonObject();
        application.message.addProperty("hash", "plan-1");
        application.message.addProperty("message", "Welcome! The test plan: http://example.com/plan");
        startLoggedIn();
        WelcomeDialog welcome = await(() -> dialogOnTop(WelcomeDialog.class));
        TextView text = welcome.findViewById(R.id.applause_welcome_screen_content);
        assertEquals("Welcome! The test plan: http://example.com/plan", text.getText().toString());
        welcome.findViewById(R.id.applause_welcome_screen_confirm).performClick();

        notification(411567).contentIntent.send();
        ReportDialog menu = await(() -> dialogOnTop(ReportDialog.class));
        menu.findViewById(R.id.applause_show_info).performClick();
        assertEquals("Welcome! The test plan: http://example.com/plan",
                ((TextView) dialogOnTop(WelcomeDialog.class).findViewById(R.id.applause_welcome_screen_content)).getText().toString());
    }
}
