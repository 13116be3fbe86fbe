package com.norvavo.android.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.SdkTestCase;
import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.inject.AppInjector;

import org.junit.Test;

public class LoginDialogTest extends SdkTestCase {

    @Test
    public void testerLogsInWithPassword() {
        application.addTester("tess@example.com", "pw", "Tess Tester");
        startHost();
        PasswordLoginDialog dialog = await(() -> dialogOnTop(PasswordLoginDialog.class));
        ((EditText) dialog.findViewById(R.id.applause_login_email_edit)).setText("tess@example.com");
        ((EditText) dialog.findViewById(R.id.applause_login_password_edit)).setText("pw");
        dialog.findViewById(R.id.applause_login_btn_login).performClick();
        await(() -> !dialog.isAttachedToWindow());
        assertEquals("tess@example.com", feedbackServer.sessions().get(0).email);
        assertEquals("tess@example.com", AppInjector.getInstance(AuthStorage.class).getUsername());
    }

    @Test
    public void wrongPasswordIsToldAndTheDialogStays() {
        application.addTester("tess@example.com", "pw", "Tess Tester");
        startHost();
        PasswordLoginDialog dialog = await(() -> dialogOnTop(PasswordLoginDialog.class));
        ((EditText) dialog.findViewById(R.id.applause_login_email_edit)).setText("tess@example.com");
        ((EditText) dialog.findViewById(R.id.applause_login_password_edit)).setText("wrong");
        dialog.findViewById(R.id.applause_login_btn_login).performClick();
        TextView error = dialog.findViewById(R.id.applause_login_error_text);
        await(() -> error.getText().length() > 0);
        assertEquals("Wrong e-mail address or password.", error.getText().toString());
        assertTrue(dialog.isAttachedToWindow());
        assertTrue(feedbackServer.sessions().isEmpty());
    }

    @Test
    public void testerPicksThemselvesFromTheQuickList() {
        application.addTester("ann@example.com", "", "Ann");
        application.addTester("bob@example.com", "", "Bob");
        application.listTesters = true;
        startHost();
        QuickLoginDialog dialog = await(() -> dialogOnTop(QuickLoginDialog.class));
        ListView list = dialog.findViewById(R.id.applause_login_users_list);
        list.performItemClick(null, 1, 1);
        await(() -> !dialog.isAttachedToWindow());
        assertEquals("bob@example.com", feedbackServer.sessions().get(0).email);
    }

    @Test
    public void testerGoesOnAnonymously() {
        startHost();
        PasswordLoginDialog dialog = await(() -> dialogOnTop(PasswordLoginDialog.class));
        dialog.findViewById(R.id.applause_login_btn_anon_login).performClick();
        await(() -> !dialog.isAttachedToWindow());
        assertEquals("anonymous@sdk.example", feedbackServer.sessions().get(0).email);
    }

    @Test
    public void storedTesterLogsInSilentlyAndSwitchesFromTheNotification() throws Exception {
        startLoggedIn();
        assertEquals(TESTER, feedbackServer.sessions().get(0).email);
        await(() -> notification(352538).tickerText.toString()
                .equals("Logged in as tess@example.com. Tap to log in as someone else."));

        notification(352538).contentIntent.send();
        await(() -> dialogOnTop(PasswordLoginDialog.class));
    }
}
