package com.ixvelix.socialexchange.ui.invitations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixvelix.socialexchange.AppTestCase;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.InvitationActivity;
import com.ixvelix.socialexchange.ui.MainActivity;
import com.ixvelix.socialexchange.ui.widgets.TitledEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class InvitationsTest extends AppTestCase {

    @Test
    public void inviteFriendsSharesTheAppThroughTheChooser() {
        signIn("ann@example.com", "Ann", "Lee", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.menu_button));
        await(() -> main.findViewById(R.id.menu_invite_friends)).performClick();

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details"));

        tap(main.findViewById(R.id.social_button));
        main.findViewById(R.id.invite_button).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void emailInvitationFromConnectionsIsSentAndConfirmed() {
        EmailInvitationActivity email = openEmailInvitation();
        ((TitledEditText) email.findViewById(R.id.email_addresses_edit_text)).getEditText().setText("cid@example.com, dee@example.com");
        shadowOf(email).clickMenuItem(R.id.action_send);

        AlertDialog success = (AlertDialog) await(ShadowDialog::getLatestDialog);
        assertEquals(email.getString(R.string.invite_by_phone_dialog_text_template), ((TextView) success.findViewById(android.R.id.message)).getText().toString());
        assertEquals("[\"cid@example.com\",\"dee@example.com\"]", server.invitations().get(0).get("email").toString());
        success.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(email::isFinishing);
    }

    @Test
    public void invalidAddressIsRefusedWithTheServerErrorDialog() {
        EmailInvitationActivity email = openEmailInvitation();
        ((TitledEditText) email.findViewById(R.id.email_addresses_edit_text)).getEditText().setText("cid at example.com");
        shadowOf(email).clickMenuItem(R.id.action_send);

        Dialog error = await(ShadowDialog::getLatestDialog);
        ArrayList<View> found = new ArrayList<>();
        error.getWindow().getDecorView().findViewsWithText(found, email.getString(R.string.dialog_message_server_error), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(server.invitations().isEmpty());
    }

    /** Signed in, Menu, Connections, its Invite friends item, then the email row. */
    private EmailInvitationActivity openEmailInvitation() {
        signIn("ann@example.com", "Ann", "Lee", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.menu_button));
        await(() -> main.findViewById(R.id.menu_connections)).performClick();
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        MenuItem invite = await(() -> toolbar.getMenu().findItem(R.id.action_invite_friends));
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, invite);

        InvitationActivity invitation = Robolectric.buildActivity(InvitationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        invitation.findViewById(R.id.invite_email).performClick();
        return Robolectric.buildActivity(EmailInvitationActivity.class, shadowOf(invitation).getNextStartedActivity()).setup().get();
    }
}
