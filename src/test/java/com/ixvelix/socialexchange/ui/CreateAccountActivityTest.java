package com.ixvelix.socialexchange.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.ixvelix.socialexchange.AppTestCase;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.registration.CreateAccountActivity;
import com.ixvelix.socialexchange.ui.registration.RegisterAlertDialogFrag;
import com.ixvelix.socialexchange.ui.widgets.popups.facebook_login.FacebookRecoveryEmailDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class CreateAccountActivityTest extends AppTestCase {

    @Test
    public void signUpFromTheMenuCreatesTheAccountAndLogsIn() throws Exception {
        ActivityController<MainActivity> main = startApp();
        clickMenu(main.get(), R.id.menu_unlogged_registration);
        ActivityController<CreateAccountActivity> form = open(main, CreateAccountActivity.class);

        TextView agreement = (TextView) form.get().findViewById(R.id.registration_agreement);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        assertTrue(page(shadowOf(form.get()).getNextStartedActivity().getStringExtra("url")).contains("<h1>Terms of use</h1>"));

        fill(form.get(), "ana@example.com");
        signUp(form.get());
        RegisterAlertDialogFrag created = await(() -> (RegisterAlertDialogFrag)
                form.get().getFragmentManager().findFragmentByTag("postAlertDialog"));
        assertEquals(form.get().getString(R.string.dialog_account_created_message),
                ((TextView) created.getDialog().findViewById(R.id.gc_dialog_error_text)).getText().toString());
        ((android.app.AlertDialog) created.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(form.get()::isFinishing);
        main.restart().start().resume();

        assertEquals("Ana", await(() -> main.get().currentUserWrapper.getCurrentUser()).getFirstName());
        assertEquals(0, main.get().currentUserWrapper.getCurrentUser().getAuthenticationLevel());
        assertEquals(1, server.emailsTo("ana@example.com", "verification").size());
    }

    @Test
    public void takenOrInvalidEmailAndMismatchedConfirmationAreShownOnTheFields() {
        server.signUp("ana@example.com", "secret12", "Ana", "Lee", 1);
        ActivityController<MainActivity> main = startApp();
        clickMenu(main.get(), R.id.menu_unlogged_registration);
        CreateAccountActivity form = open(main, CreateAccountActivity.class).get();
        EditText email = (EditText) form.findViewById(R.id.field_registration_email);
        EditText confirmation = (EditText) form.findViewById(R.id.field_registration_email_confirm);

        fill(form, "ana@example.com");
        confirmation.setText("ann@example.com");
        signUp(form);
        assertEquals(form.getString(R.string.email_error_conditions_are_not_equal), confirmation.getError().toString());

        confirmation.setText("ana@example.com");
        signUp(form);
        assertEquals(form.getString(R.string.registration_email_registered_already),
                await(() -> email.getError()).toString());

        email.setText("ana@example.com:8080");
        confirmation.setText("ana@example.com:8080");
        signUp(form);
        await(() -> email.getError() != null && !email.getError().toString().equals(form.getString(R.string.registration_email_registered_already)));
        assertEquals(form.getString(R.string.registration_server_error_email_is_invalid), email.getError().toString());
    }

    @Test
    public void facebookSignUpWithoutAnEmailAddressAsksForOne() throws Exception {
        LoginManager.getInstance().setAccount("fb-5", new JSONObject("{id:'fb-5', first_name:'Di', last_name:'Ro', birthday:'04/07/1990'}"));
        ActivityController<MainActivity> main = startApp();
        clickMenu(main.get(), R.id.menu_unlogged_registration);
        CreateAccountActivity form = open(main, CreateAccountActivity.class).get();

        runFramesByTheClock();
        form.findViewById(R.id.registration_facebook_login_button).performClick();
        FacebookRecoveryEmailDialog recovery = await(() -> (FacebookRecoveryEmailDialog)
                form.getSupportFragmentManager().findFragmentByTag("facebookRecoveryEmail"));
        ((EditText) recovery.getDialog().findViewById(R.id.recovery_email_editText)).setText("di@example.com");
        recovery.getDialog().findViewById(R.id.submit_email_button).performClick();

        RegisterAlertDialogFrag created = await(() -> (RegisterAlertDialogFrag)
                form.getFragmentManager().findFragmentByTag("postAlertDialog"));
        assertEquals(form.getString(R.string.dialog_account_created_facebook_data_message),
                ((TextView) created.getDialog().findViewById(R.id.gc_dialog_error_text)).getText().toString());
        assertEquals(1, server.emailsTo("di@example.com", "verification").size());
    }

    @Test
    public void invitationLinkShowsWhoInvited() {
        server.signUp("ana@example.com", "secret12", "Ana", "Lee", 1); // user 1
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, link("https://app.example/invitation/1")).setup();
        CreateAccountActivity form = open(main, CreateAccountActivity.class).get();

        TextView invitation = (TextView) form.findViewById(R.id.invitation);
        assertEquals("Ana Lee " + form.getString(R.string.invited_to_join_gc), await(() -> invitation.length() > 0 ? invitation.getText().toString() : null));
    }

    /** Taps "sign up", whose progress overlay spins until the answer comes. */
    @Test
    public void aNameAgainstThePolicyShowsThePolicyInsteadOfSigningUp() throws Exception {
        ActivityController<MainActivity> main = startApp();
        clickMenu(main.get(), R.id.menu_unlogged_registration);
        CreateAccountActivity form = open(main, CreateAccountActivity.class).get();
        fill(form, "ana@example.com");
        ((EditText) form.findViewById(R.id.field_registration_last_name)).setText("Example Brand");
        signUp(form);

        AlertDialog policy = await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        policy.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(page(await(() -> shadowOf(form).getNextStartedActivity()).getStringExtra("url")).contains("<h1>Name policy</h1>"));
        assertTrue(server.emailsTo("ana@example.com", "verification").isEmpty());
    }

    private static void signUp(CreateAccountActivity form) {
        runFramesByTheClock();
        form.findViewById(R.id.sign_up_button).performClick();
    }

    /** Fills the form in as a user does: names, email twice, password, a birthday from the picker, gender. */
    private static void fill(CreateAccountActivity form, String email) {
        ((EditText) form.findViewById(R.id.field_registration_first_name)).setText("Ana");
        ((EditText) form.findViewById(R.id.field_registration_last_name)).setText("Lee");
        ((EditText) form.findViewById(R.id.field_registration_email)).setText(email);
        ((EditText) form.findViewById(R.id.field_registration_email_confirm)).setText(email);
        ((EditText) form.findViewById(R.id.password)).setText("secret12");
        form.findViewById(R.id.field_registration_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) await(ShadowDialog::getLatestDialog);
        picker.updateDate(1990, 3, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ((TextView) form.findViewById(R.id.field_registration_birthday)).length() > 0);
        form.findViewById(R.id.registration_gender_female).performClick();
    }
}
