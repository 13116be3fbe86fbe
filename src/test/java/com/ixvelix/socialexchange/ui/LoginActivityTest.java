package com.ixvelix.socialexchange.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.ixvelix.socialexchange.AppTestCase;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.registration.CreateAccountActivity;
import com.ixvelix.socialexchange.ui.widgets.popups.ForgotPasswordDialog;
import com.ixvelix.socialexchange.ui.widgets.popups.facebook_login.FacebookEmailVerificationDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginActivityTest extends AppTestCase {

    @Test
    public void logInFromTheMenuReturnsToTheMainScreenAsTheUser() throws Exception {
        server.signUp("ana@example.com", "secret12", "Ana", "Lee", 1);
        ActivityController<MainActivity> main = startApp();
        clickMenu(main.get(), R.id.menu_unlogged_login);
        LoginActivity login = open(main, LoginActivity.class).get();
        TextView agreement = (TextView) login.findViewById(R.id.login_agreement_text);
        int privacy = agreement.getText().toString().indexOf(login.getString(R.string.login_agreement_privacy_policy));
        ((Spanned) agreement.getText()).getSpans(privacy, privacy, ClickableSpan.class)[0].onClick(agreement);
        assertTrue(page(shadowOf(login).getNextStartedActivity().getStringExtra("url")).contains("<h1>Privacy policy</h1>"));

        ((EditText) login.findViewById(R.id.login_username)).setText("ana@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret12");
        login.findViewById(R.id.login_button).performClick();
        await(login::isFinishing);
        main.restart().start().resume();

        assertEquals("Ana", await(() -> main.get().currentUserWrapper.getCurrentUser()).getFirstName());
        assertTrue(main.get().sessionCache.isSessionValid());
        assertNotNull(shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.menu_logged_wrapper).getVisibility());
    }

    @Test
    public void emptyFieldShowsItsErrorAndWrongPasswordShowsLoginFailed() {
        server.signUp("ana@example.com", "secret12", "Ana", "Lee", 1);
        ActivityController<MainActivity> main = startApp();
        clickMenu(main.get(), R.id.menu_unlogged_login);
        LoginActivity login = open(main, LoginActivity.class).get();
        EditText email = (EditText) login.findViewById(R.id.login_username);

        login.findViewById(R.id.login_button).performClick();
        assertEquals(login.getString(R.string.validationRequiredField), email.getError().toString());

        email.setText("ana@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("wrong");
        login.findViewById(R.id.login_button).performClick();
        await(() -> login.getString(R.string.login_failed).equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void logInWithFacebookSignsTheAccountUp() throws Exception {
        LoginManager.getInstance().setAccount("fb-7", new JSONObject("{id:'fb-7', first_name:'Bo', last_name:'Kim',"
                + " email:'bo@example.com', birthday:'04/07/1990', gender:'male'}"));
        ActivityController<MainActivity> main = startApp();
        clickMenu(main.get(), R.id.menu_unlogged_login);
        LoginActivity login = open(main, LoginActivity.class).get();

        login.findViewById(R.id.login_facebook_button).performClick();
        await(login::isFinishing);
        main.restart().start().resume();

        assertEquals("Bo", await(() -> main.get().currentUserWrapper.getCurrentUser()).getFirstName());
        assertEquals(0, main.get().currentUserWrapper.getCurrentUser().getAuthenticationLevel());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.menu_logged_wrapper).getVisibility());
    }

    @Test
    public void facebookAccountMissingABirthdayOrWithATakenEmailGoesOnToTheSignUpForm() throws Exception {
        server.signUp("bo@example.com", "secret12", "Bo", "Kim", 1);
        LoginManager.getInstance().setAccount("fb-8", new JSONObject("{id:'fb-8', first_name:'Cy', last_name:'Ng'}"));
        ActivityController<MainActivity> main = startApp();
        clickMenu(main.get(), R.id.menu_unlogged_login);
        ActivityController<LoginActivity> login = open(main, LoginActivity.class);

        login.get().findViewById(R.id.login_facebook_button).performClick();
        await(login.get()::isFinishing);
        CreateAccountActivity form = open(login, CreateAccountActivity.class).get();
        assertEquals("Cy", ((EditText) form.findViewById(R.id.field_registration_first_name)).getText().toString());
        assertEquals(form.getString(R.string.birthday_error_message),
                ((EditText) form.findViewById(R.id.field_registration_birthday_fake)).getError().toString());
    }

    @Test
    public void facebookEmailOfAnAccountWithAPasswordAsksToLinkThemByEmail() throws Exception {
        server.signUp("bo@example.com", "secret12", "Bo", "Kim", 1);
        LoginManager.getInstance().setAccount("fb-9", new JSONObject("{id:'fb-9', first_name:'Bo', last_name:'Kim',"
                + " email:'bo@example.com', birthday:'04/07/1990'}"));
        ActivityController<MainActivity> main = startApp();
        clickMenu(main.get(), R.id.menu_unlogged_login);
        LoginActivity login = open(main, LoginActivity.class).get();

        login.findViewById(R.id.login_facebook_button).performClick();
        FacebookEmailVerificationDialog dialog = await(() -> (FacebookEmailVerificationDialog)
                login.getSupportFragmentManager().findFragmentByTag("facebookVerificationEmail"));
        dialog.getDialog().findViewById(R.id.facebook_login_submit_button).performClick();
        await(() -> dialog.getDialog() == null);
        assertEquals(2, server.emailsTo("bo@example.com", "facebook_link").size());
    }

    @Test
    public void forgotPasswordSendsTheResetEmailAndRefusesAnUnknownAddress() {
        server.signUp("ana@example.com", "secret12", "Ana", "Lee", 1);
        ActivityController<MainActivity> main = startApp();
        clickMenu(main.get(), R.id.menu_unlogged_login);
        LoginActivity login = open(main, LoginActivity.class).get();

        login.findViewById(R.id.login_forgot_password).performClick();
        ForgotPasswordDialog dialog = await(() -> (ForgotPasswordDialog)
                login.getSupportFragmentManager().findFragmentByTag("forgotPassword"));
        EditText email = (EditText) dialog.getDialog().findViewById(R.id.forgot_password_email_et);
        email.setText("nobody@example.com");
        dialog.getDialog().findViewById(R.id.forgot_password_submit_bt).performClick();
        await(() -> email.getError());

        email.setText("ana@example.com");
        dialog.getDialog().findViewById(R.id.forgot_password_submit_bt).performClick();
        await(() -> dialog.getDialog() == null);
        assertEquals(1, server.emailsTo("ana@example.com", "password_reset").size());
    }

    @Test
    public void forgotPasswordClosedWhileItsRequestRunsLeavesTheLoginScreenAsItWas() throws Exception {
        ActivityController<MainActivity> main = startApp();
        clickMenu(main.get(), R.id.menu_unlogged_login);
        LoginActivity login = open(main, LoginActivity.class).get();
        login.findViewById(R.id.login_forgot_password).performClick();
        ForgotPasswordDialog dialog = await(() -> (ForgotPasswordDialog)
                login.getSupportFragmentManager().findFragmentByTag("forgotPassword"));
        ((EditText) dialog.getDialog().findViewById(R.id.forgot_password_email_et)).setText("nobody@example.com");

        server.hold("/api/forgotpassword");
        dialog.getDialog().findViewById(R.id.forgot_password_submit_bt).performClick();
        dialog.getDialog().onBackPressed();
        await(() -> !dialog.isAdded());
        server.release("/api/forgotpassword");
        await(() -> server.quietFor(300));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(!login.isFinishing() && login.findViewById(R.id.login_forgot_password).isShown());
    }
}
