package com.ixvelix.socialexchange.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvelix.socialexchange.AppTestCase;
import com.ixvelix.socialexchange.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Text and pictures shared from another app, and the gates before the composer chosen for them. */
public class ShareIntoAppTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void sharedTextAndPicturesFillTheComposerChosen() throws Exception {
        signIn("bo@example.com", "Bo", "Ray", 1);
        ShareActivity text = share(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Bread needs time"));
        shadowOf(chooser()).clickOnItem(1);
        assertTrue(text.isFinishing());
        SocialComposerActivity social = Robolectric.buildActivity(SocialComposerActivity.class, shadowOf(text).getNextStartedActivity()).setup().get();
        assertEquals("Bread needs time", ((EditText) social.findViewById(R.id.txt_post_input)).getText().toString());
        assertTrue(social.findViewById(R.id.composer_snap_back).isEnabled());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<Uri> pictures = new ArrayList<>();
        for (int size = 1; size <= 2; size++) {
            File picture = File.createTempFile("picture", ".jpg");
            Files.write(picture.toPath(), new byte[size]);
            pictures.add(Uri.fromFile(picture));
        }
        ShareActivity images = share(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg").putParcelableArrayListExtra(Intent.EXTRA_STREAM, pictures));
        shadowOf(chooser()).clickOnItem(0);
        runFramesByTheClock();
        ChannelComposerActivity channel = Robolectric.buildActivity(ChannelComposerActivity.class, shadowOf(images).getNextStartedActivity()).setup().get();
        assertEquals(2, ((ViewGroup) channel.findViewById(R.id.ll_channel_post_image_container)).getChildCount());
    }

    @Test
    public void anAnonymousUserIsAskedToLogIn() {
        ShareActivity share = share(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Bread needs time"));
        AlertDialog alert = alert(R.string.dialog_share_login_message);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), await(() -> shadowOf(share).getNextStartedActivity()).getComponent().getClassName());
        await(share::isFinishing);
    }

    @Test
    public void anUnverifiedUserIsAskedToVerifyAndGetsTheEmailAgain() {
        signIn("bo@example.com", "Bo", "Ray", 0);
        ShareActivity share = share(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Bread needs time"));
        alert(R.string.dialog_share_level_0_message).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !server.emailsTo("bo@example.com", "verification").isEmpty());
        await(share::isFinishing);
    }

    @Test
    public void anExpiredSessionIsRefreshedBeforeTheChooser() {
        String refresh = signIn("bo@example.com", "Bo", "Ray", 1).get("refresh_token").getAsString();
        app.getSharedPreferences("SocialExchange_Token", Context.MODE_PRIVATE).edit().putLong("expiresAt", System.currentTimeMillis() - 1000).commit();
        share(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Bread needs time"));
        chooser();
        assertNotEquals(refresh, app.getSharedPreferences("SocialExchange_Token", Context.MODE_PRIVATE).getString("refreshToken", null));
    }

    /** Hands the intent to the activity the app's manifest names for it, as another app's share does. */
    private ShareActivity share(Intent intent) {
        intent.setClassName(app, app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    /** The dialog asking which composer the share goes to. */
    private AlertDialog chooser() {
        AlertDialog chooser = await(() -> ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(app.getString(R.string.which_share), shadowOf(chooser).getTitle().toString());
        return chooser;
    }

    /** The alert showing that message instead of the chooser. */
    private AlertDialog alert(int message) {
        AlertDialog alert = await(() -> ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(app.getString(message), ((TextView) alert.findViewById(R.id.gc_dialog_error_text)).getText().toString());
        return alert;
    }
}
