package com.ixvelix.socialexchange.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixvelix.socialexchange.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class RateAppTest extends AppTestCase {

    @Test
    public void promptAsksForARatingOnTheThirdStartThreeDaysAfterInstall() {
        // Installed four days ago.
        RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                .putLong("android_rate_install_date", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L).commit();

        ActivityController<MainActivity> main = startApp();
        main.pause().stop().restart().resume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        main.pause().stop().restart().resume();
        AlertDialog prompt = await(() -> ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(main.get().getString(hotchemi.android.rate.R.string.rate_dialog_title),
                shadowOf(prompt).getTitle().toString());
        assertEquals(main.get().getString(hotchemi.android.rate.R.string.rate_dialog_ok),
                prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
