package com.norvavo.android.dialog;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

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
        PasswordLoginDialog dialog = await(() -> topWindow() instanceof PasswordLoginDialog ? (PasswordLoginDialog) topWindow() : null);
        ((EditText) dialog.findViewById(R.id.applause_login_email_edit)).setText("tess@example.com");
        ((EditText) dialog.findViewById(R.id.applause_login_password_edit)).setText("pw");
        dialog.findViewById(R.id.applause_login_btn_login).performClick();
        await(() -> !dialog.isAttachedToWindow());
        assertEquals("tess@example.com", feedbackServer.sessions().get(0).email);
        assertEquals("tess@example.com", AppInjector.getInstance(AuthStorage.class).getUsername());
    }
}
