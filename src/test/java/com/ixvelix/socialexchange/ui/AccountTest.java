package com.ixvelix.socialexchange.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixvelix.socialexchange.AppTestCase;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.popups.ChangePasswordPopup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** The account jobs of a signed-in user: verifying the email address, the password, logging out. */
public class AccountTest extends AppTestCase {

    @Test
    public void emailLinkVerifiesTheAddressWhichTheMainScreenSeesWhenShownAgain() {
        signIn("ana@example.com", "Ana", "Lee", 0);
        ActivityController<MainActivity> main = startApp();
        assertEquals(0, await(() -> main.get().currentUserWrapper.getCurrentUser()).getAuthenticationLevel());
        runFramesByTheClock();
        clickMenu(main.get(), R.id.menu_settings);
        View resend = await(() -> main.get().findViewById(R.id.fragmentSettingsResendVerificationTextView));
        await(() -> main.get().findViewById(R.id.fragmentSettingsRoot).getVisibility() == View.VISIBLE);
        resend.performClick();
        String code = await(() -> server.emailsTo("ana@example.com", "verification").stream().findFirst().orElse(null));

        main.pause().stop();
        MainActivity link = Robolectric.buildActivity(MainActivity.class, link("https://app.example/register/" + code)).setup().get();
        EmailVerifyingFragment verifying = (EmailVerifyingFragment) link.getFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof EmailVerifyingFragment).findFirst().get();
        await(() -> verifying.getDialog().findViewById(R.id.view_dialog_confirmation_message).getVisibility() == View.VISIBLE);

        main.restart().start().resume();
        await(() -> main.get().currentUserWrapper.getCurrentUser().getAuthenticationLevel() == 1);
    }

    @Test
    public void emailLinkDialogStaysVerifiedWhenTheAppReturnsToIt() throws Exception {
        JsonObject session = signIn("ana@example.com", "Ana", "Lee", 0);
        call("POST", "/api/users/me/verify/resend", session, "{}");
        String code = server.emailsTo("ana@example.com", "verification").get(0);
        ActivityController<MainActivity> link = Robolectric.buildActivity(MainActivity.class, link("https://app.example/register/" + code)).setup();
        EmailVerifyingFragment verifying = (EmailVerifyingFragment) link.get().getFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof EmailVerifyingFragment).findFirst().get();
        await(() -> verifying.getDialog().findViewById(R.id.view_dialog_confirmation_message).getVisibility() == View.VISIBLE);

        link.pause().stop();
        link.restart().start().resume();
        await(() -> server.quietFor(300));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(verifying.getDialog().isShowing());
        assertEquals(View.VISIBLE, verifying.getDialog().findViewById(R.id.view_dialog_confirmation_message).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emailLinkDialogClosedWhileAWrongCodeIsCheckedLeavesTheMainScreenAsItWas() throws Exception {
        signIn("ana@example.com", "Ana", "Lee", 0);
        server.hold("/api/users/me/verify");
        ActivityController<MainActivity> link = Robolectric.buildActivity(MainActivity.class, link("https://app.example/register/wrong")).setup();
        EmailVerifyingFragment verifying = (EmailVerifyingFragment) link.get().getFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof EmailVerifyingFragment).findFirst().get();
        verifying.getDialog().onBackPressed();
        await(() -> !verifying.isAdded());

        server.release("/api/users/me/verify");
        await(() -> server.quietFor(300));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!link.get().isFinishing() && link.get().findViewById(R.id.main_view_pager).isShown());
    }

    @Test
    public void changePasswordFromSettingsRetriesAWrongCurrentPassword() {
        signIn("ana@example.com", "Ana", "Lee", 1);
        ActivityController<MainActivity> main = startApp();
        await(() -> main.get().currentUserWrapper.isUserAvailable());
        runFramesByTheClock();
        clickMenu(main.get(), R.id.menu_settings);
        await(() -> main.get().findViewById(R.id.fragmentSettingsChangePasswordTextView)).performClick();
        ChangePasswordPopup popup = await(() -> (ChangePasswordPopup)
                main.get().getSupportFragmentManager().findFragmentByTag("changePassword"));
        EditText current = (EditText) popup.getView().findViewById(R.id.edit_text_entry_current);
        ((EditText) popup.getView().findViewById(R.id.edit_text_entry_new)).setText("newsecret1");
        ((EditText) popup.getView().findViewById(R.id.edit_text_entry_confirm)).setText("newsecret1");

        current.setText("wrong");
        popup.getView().findViewById(R.id.btn_change_password).performClick();
        AlertDialog retry = await(() -> ShadowAlertDialog.getLatestAlertDialog());
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> current.length() == 0);

        current.setText("secret");
        popup.getView().findViewById(R.id.btn_change_password).performClick();
        await(() -> popup.getDialog() == null);
        assertTrue(server.passwordIs("ana@example.com", "newsecret1"));
    }

    @Test
    public void logOutFromTheMenuForgetsTheDeviceAndTheSessionAndShowsTheAnonymousMenu() {
        JsonObject session = signIn("ana@example.com", "Ana", "Lee", 1);
        ActivityController<MainActivity> main = startApp();
        await(() -> !server.devices("ana@example.com").isEmpty());

        clickMenu(main.get(), R.id.menu_logout);
        await(() -> server.devices("ana@example.com").isEmpty());
        await(() -> {
            try {
                call("GET", "/api/users/me", session, null);
                return false;
            } catch (IOException refused) {
                return true;
            }
        });
        assertFalse(main.get().sessionCache.isSessionAuthenticated());
        assertEquals(View.VISIBLE, menuPage(main.get()).findViewById(R.id.menu_unlogged_wrapper).getVisibility());
    }
}
