package com.ixvelix.socialexchange.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvelix.socialexchange.AppTestCase;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.users.Profile;
import com.ixvelix.socialexchange.ui.settings.LanguagePreferenceActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class SettingsTest extends AppTestCase {

    private JsonObject session;

    @Test
    public void switchesCreateTheMissingPropertiesOnAndTurnThemOff() {
        MainActivity main = openSettings().get();
        SwitchCompat newsletter = (SwitchCompat) main.findViewById(R.id.fragmentSettingsNewsletterToggle);
        SwitchCompat searchable = (SwitchCompat) main.findViewById(R.id.fragmentSettingsSearchableToggle);
        assertTrue(newsletter.isChecked() && searchable.isChecked());
        Profile profile = main.currentUserWrapper.getCurrentUser().getProfile();
        await(() -> profile.getNewsletterProperty() != null && profile.getSearchableProperty() != null);
        assertEquals(1, value("receive_emails"));
        assertEquals(1, value("searchable"));

        newsletter.performClick();
        searchable.performClick();
        await(() -> value("receive_emails") == 0 && value("searchable") == 0);
    }

    @Test
    public void switchesShowAPropertyThatIsOffAndTurnItOn() {
        session = signIn("ana@example.com", "Ana", "Lee", 1);
        server.saveProperty("ana@example.com", "receive_emails", "{\"value\": 0}");
        MainActivity main = openSettings().get();
        SwitchCompat newsletter = (SwitchCompat) main.findViewById(R.id.fragmentSettingsNewsletterToggle);
        assertFalse(newsletter.isChecked());

        newsletter.performClick();
        await(() -> value("receive_emails") == 1);
    }

    @Test
    public void switchWhoseChangeCannotBeSavedTurnsBack() {
        session = signIn("ana@example.com", "Ana", "Lee", 1);
        server.saveProperty("ana@example.com", "searchable", "{\"value\": 0}");
        MainActivity main = openSettings().get();
        SwitchCompat searchable = (SwitchCompat) main.findViewById(R.id.fragmentSettingsSearchableToggle);
        assertFalse(searchable.isChecked());

        server.stop();
        searchable.performClick();
        await(() -> !searchable.isChecked());
        assertEquals(0, main.currentUserWrapper.getCurrentUser().getProfile().getSearchableProperty().getValue());
    }

    @Test
    public void primaryLanguageRowChoosesTheOneLanguage() {
        session = signIn("ana@example.com", "Ana", "Lee", 1);
        ActivityController<MainActivity> main = openSettings();
        TextView primary = (TextView) main.get().findViewById(R.id.fragmentSettingsPrimaryLanguageTextView);
        assertEquals("English", primary.getText().toString());

        main.get().findViewById(R.id.fragmentSettingsPrimaryLanguageContainer).performClick();
        chooseLanguages(main, "English", "French");
        assertEquals("fr", profile().getAsJsonObject("preferred_language").get("value").getAsString());
        await(() -> primary.getText().toString().equals("French"));
    }

    @Test
    public void additionalLanguageRowAddsAndRemovesLanguages() {
        session = signIn("ana@example.com", "Ana", "Lee", 1);
        server.saveProperty("ana@example.com", "language", "{\"value\": \"fr\"}");
        ActivityController<MainActivity> main = openSettings();
        TextView additional = (TextView) main.get().findViewById(R.id.fragmentSettingsAdditionalLanguageTextView);
        assertEquals("French", additional.getText().toString());

        main.get().findViewById(R.id.fragmentSettingsAdditionalLanguageContainer).performClick();
        chooseLanguages(main, "French", "French", "German", "Spanish");
        JsonArray kept = profile().getAsJsonArray("language");
        assertEquals(2, kept.size());
        assertEquals("es", kept.get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("de", kept.get(1).getAsJsonObject().get("value").getAsString());
        await(() -> additional.getText().toString().equals("Spanish, German"));
    }

    @Test
    public void languageListThatCannotBeLoadedSaysSo() {
        ActivityController<MainActivity> main = openSettings();
        server.stop();
        main.get().findViewById(R.id.fragmentSettingsPrimaryLanguageContainer).performClick();
        ActivityController<LanguagePreferenceActivity> languages = open(main, LanguagePreferenceActivity.class);

        assertEquals(languages.get().getString(R.string.error_loading_list), await(ShadowToast::getTextOfLatestToast));
    }

    /**
     * On the language screen Settings opened, checks that the first language is the one checked,
     * taps the others and saves; then returns to Settings.
     */
    private void chooseLanguages(ActivityController<MainActivity> main, String checked, String... taps) {
        ActivityController<LanguagePreferenceActivity> languages = open(main, LanguagePreferenceActivity.class);
        RecyclerView list = (RecyclerView) languages.get().findViewById(R.id.language_preference_list);
        await(() -> list.getChildCount() == 6);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.language_name)).getText().toString();
            assertEquals(name.equals(checked), row.findViewById(R.id.language_check_mark).getVisibility() == View.VISIBLE);
        }
        for (String tap : taps) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (((TextView) list.getChildAt(i).findViewById(R.id.language_name)).getText().toString().equals(tap)) {
                    list.getChildAt(i).performClick();
                }
            }
            await(() -> !list.isLayoutRequested());
        }
        languages.get().findViewById(R.id.language_preference_save).performClick();
        await(() -> languages.get().isFinishing());
        languages.pause().stop().destroy();
        main.restart().resume();
    }

    /** Opens Settings from the menu as the signed-in user (a new one unless signed in already). */
    private ActivityController<MainActivity> openSettings() {
        if (session == null) {
            session = signIn("ana@example.com", "Ana", "Lee", 1);
        }
        ActivityController<MainActivity> controller = startApp();
        MainActivity main = controller.get();
        await(() -> main.currentUserWrapper.isUserAvailable());
        runFramesByTheClock();
        clickMenu(main, R.id.menu_settings);
        await(() -> main.findViewById(R.id.fragmentSettingsRoot) != null
                && main.findViewById(R.id.fragmentSettingsRoot).getVisibility() == View.VISIBLE);
        return controller;
    }

    /** The user's profile as the backend keeps it. */
    private JsonObject profile() {
        try {
            return call("GET", "/api/users/me/profile", session, null).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The value of the property the backend keeps under that key of the user's profile. */
    private int value(String key) {
        return profile().getAsJsonObject(key).get("value").getAsInt();
    }
}
