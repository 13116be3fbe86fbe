package com.ixvelix.socialexchange.ui.search_all;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixvelix.socialexchange.AppTestCase;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class SearchAllFragmentTest extends AppTestCase {

    @Test
    public void anonymousUserAskingForPeopleIsToldToSignInAndShownChannels() {
        assertPeopleRefused(R.string.dialog_connections_login_message);
    }

    @Test
    public void levelZeroUserAskingForPeopleIsToldToVerifyAndShownChannels() {
        signIn("ann@example.com", "Ann", "Lee", 0);
        assertPeopleRefused(R.string.dialog_connections_level_0_message);
    }

    private void assertPeopleRefused(int message) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.search_all_button));
        await(() -> main.findViewById(R.id.search_all_user_button)).performClick();

        Dialog alert = await(ShadowDialog::getLatestDialog);
        ArrayList<View> found = new ArrayList<>();
        alert.getWindow().getDecorView().findViewsWithText(found, main.getString(message), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.search_all_view_pager)).getCurrentItem());
    }
}
