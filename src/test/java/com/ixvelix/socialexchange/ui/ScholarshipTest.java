package com.ixvelix.socialexchange.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvelix.socialexchange.AppTestCase;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.registration.CreateAccountActivity;
import com.ixvelix.socialexchange.ui.scholarship.ScholarshipApplyActivity;
import com.ixvelix.socialexchange.ui.scholarship.ScholarshipAppliedDialogFragment;
import com.ixvelix.socialexchange.ui.scholarship.ScholarshipInfoActivity;
import com.ixvelix.socialexchange.ui.widgets.AlertDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;

public class ScholarshipTest extends AppTestCase {

    @Test
    public void applyForTheScholarshipThenViewTheVotes() {
        int scholarship = server.addScholarship("Spring scholarship");
        ActivityController<MainActivity> main = openScholarship(1, "1990-05-01");
        TextView apply = (TextView) main.get().findViewById(R.id.scholarship_apply_button);
        assertEquals(main.get().getString(R.string.apply_for_a_scholarship), apply.getText().toString());

        apply.performClick();
        // The application screen floats over the main one, which is only paused.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ScholarshipApplyActivity.class.getName(), next.getComponent().getClassName());
        main.pause();
        ActivityController<ScholarshipApplyActivity> form = Robolectric.buildActivity(ScholarshipApplyActivity.class, next).setup();
        form.get().findViewById(R.id.scholarship_apply_button).performClick();
        await(() -> form.get().isFinishing());
        assertTrue(server.applied("ana@example.com", scholarship));
        form.pause().stop().destroy();
        main.resume();

        assertTrue(await(() -> main.get().getFragmentManager().findFragmentByTag("scholarshipAlertDialog")) instanceof ScholarshipAppliedDialogFragment);
        await(() -> apply.getText().toString().equals(main.get().getString(R.string.view_votes)));
        apply.performClick();
        await(() -> main.get().getSupportFragmentManager().findFragmentByTag("channel_list_fragment"));
    }

    @Test
    public void moreDetailsShowsTheVotingTipsRulesAndFaqFromTheServer() throws Exception {
        ActivityController<MainActivity> main = openScholarship(1, "1990-05-01");
        main.get().findViewById(R.id.scholarship_more_details_button).performClick();
        ScholarshipInfoActivity info = open(main, ScholarshipInfoActivity.class).get();
        ViewPager pager = (ViewPager) info.findViewById(R.id.scholarship_info_view_pager);
        String[] documents = {"tips", "rules", "faq"};
        int[] titles = {R.string.scholarship_info_voting_steps_title, R.string.scholarship_info_content_guidelines_title,
                R.string.scholarship_info_faq_title};
        int[] pages = {R.id.webdoc_tips, R.id.webdoc_rules, R.id.webdoc_faq};
        for (int i = 0; i < documents.length; i++) {
            assertEquals(info.getString(titles[i]), pager.getAdapter().getPageTitle(i));
            pager.setCurrentItem(i);
            int page = pages[i];
            WebView web = await(() -> (WebView) info.findViewById(page));
            String url = server.url() + "/api/document/scholarship-votes-" + documents[i] + "?language=en";
            assertEquals(url, web.getUrl());
            assertTrue(page(url).startsWith("<html lang=\"en\">"));
        }
    }

    @Test
    public void underAgeUserFollowingTheLinkIsToldTooYoungInsteadOfTheScholarship() {
        server.addScholarship("Spring scholarship");
        startSignedIn(1, "2015-05-01").pause().stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link("https://app.example/scholarships")).setup().get();
        AlertDialogFragment alert = (AlertDialogFragment) await(() -> main.getFragmentManager().findFragmentByTag("ScholarshipDialog"));
        assertEquals(main.getString(R.string.dialog_scholarship_under_age_message), alert.getArguments().getString("error"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("scholarship_fragment"));
    }

    @Test
    public void userEighteenForAFewWeeksIsOfAgeForTheScholarship() {
        server.addScholarship("Spring scholarship");
        openScholarship(1, LocalDate.now().minusYears(18).minusDays(20).toString());
    }

    @Test
    public void theLinkOnAColdStartOpensTheScholarshipOnceTheUserIsFetched() {
        server.addScholarship("Spring scholarship");
        signIn("ana@example.com", "Ana", "Lee", 1);
        server.saveProperty("ana@example.com", "birthday", "{\"value\": \"1990-05-01\"}");
        MainActivity main;
        // The backend answers nothing while the test holds it: the link comes before the user.
        synchronized (server) {
            main = Robolectric.buildActivity(MainActivity.class, link("https://app.example/scholarships")).setup().get();
        }
        await(() -> main.findViewById(R.id.scholarship_apply_button));
    }

    @Test
    public void anonymousUserIsAskedToLogInOrSignUp() {
        MainActivity main = startApp().get();
        runFramesByTheClock();
        clickMenu(main, R.id.menu_unlogged_scholarship);
        TextView apply = await(() -> (TextView) main.findViewById(R.id.scholarship_apply_button));
        assertEquals(main.getString(R.string.register_to_apply), apply.getText().toString());

        apply.performClick();
        AlertDialog alert = await(() -> ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(main.getString(R.string.scholarship_registration_unauthenticated_message),
                ((TextView) alert.findViewById(R.id.gc_dialog_error_text)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(CreateAccountActivity.class.getName(),
                await(() -> shadowOf(main).getNextStartedActivity()).getComponent().getClassName());
    }

    @Test
    public void levelZeroUserIsAskedToVerifyAndGetsTheEmailAgain() {
        server.addScholarship("Spring scholarship");
        MainActivity main = openScholarship(0, "1990-05-01").get();
        main.findViewById(R.id.scholarship_apply_button).performClick();
        AlertDialog alert = await(() -> ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(main.getString(R.string.scholarship_registration_unverified_message),
                ((TextView) alert.findViewById(R.id.gc_dialog_error_text)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !server.emailsTo("ana@example.com", "verification").isEmpty());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Opens the scholarship screen from the menu as a signed-in user of that level and birthday. */
    private ActivityController<MainActivity> openScholarship(int level, String birthday) {
        ActivityController<MainActivity> main = startSignedIn(level, birthday);
        clickMenu(main.get(), R.id.menu_scholarship);
        await(() -> main.get().findViewById(R.id.scholarship_apply_button));
        return main;
    }

    private ActivityController<MainActivity> startSignedIn(int level, String birthday) {
        signIn("ana@example.com", "Ana", "Lee", level);
        server.saveProperty("ana@example.com", "birthday", "{\"value\": \"" + birthday + "\"}");
        ActivityController<MainActivity> main = startApp();
        await(() -> main.get().currentUserWrapper.isUserAvailable());
        runFramesByTheClock();
        return main;
    }
}
