package com.ixvelix.socialexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixvelix.socialexchange.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

public class LauncherActivityTest extends AppTestCase {

    @Test
    public void launcherOpensMainScreenForAnonymousUser() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = await(() -> shadowOf(launcher).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_view_pager);
        assertEquals(4, pager.getAdapter().getCount());

        tap(main.findViewById(R.id.menu_button));
        assertEquals(3, pager.getCurrentItem());
        Fragment menu = (Fragment) pager.getAdapter().instantiateItem(pager, 3);
        assertEquals(View.VISIBLE, menu.getView().findViewById(R.id.menu_unlogged_wrapper).getVisibility());
    }

    @Test
    public void launcherLeftDuringItsVersionCheckOpensTheMainScreenOnReturn() throws IOException {
        server.hold("/current/android.json");
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        launcher.pause().stop();
        // the check ends while the launcher is in the background
        server.release("/current/android.json");
        await(() -> server.quietFor(300));
        shadowOf(Looper.getMainLooper()).idle();

        launcher.restart().resume();
        Intent next = await(() -> shadowOf(launcher.get()).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void disabledVersionShowsUpgradeScreenThatOpensTheStore() {
        server.setVersion("1.0", false);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        View upgrade = await(() -> launcher.findViewById(R.id.upgrade_app_view));
        assertNull(shadowOf(launcher).getNextStartedActivity());

        upgrade.performClick();
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ixvelix.socialexchange", store.getDataString());
    }
}
