package com.ixvelix.socialexchange.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvelix.socialexchange.AppTestCase;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.generic.Country;
import com.ixvelix.socialexchange.model.users.Profile;
import com.ixvelix.socialexchange.ui.CustomImageCropActivity;
import com.ixvelix.socialexchange.ui.MainActivity;
import com.ixvelix.socialexchange.ui.widgets.GCCheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

/** A tall screen, on which the editors' rows and the privacy choices all show. */
@Config(qualifiers = "h1600dp")
public class ProfileActivityTest extends AppTestCase {

    @Test
    public void menuProfileShowsOwnProfileWithItsItemsAndNoPosts() {
        signIn("ann@example.com", "Ann", "Lee", 1);
        server.saveProperty("ann@example.com", "about_me", "{value: 'Painter', profile: 0}");
        server.saveProperty("ann@example.com", "email", "{value: {address: 'ann@work.example', type: 'work'}, profile: 2}");
        ProfileActivity profile = openOwnProfile("ann@work.example");

        String shown = shows(profile, "Painter");
        assertTrue(shown.contains("Ann Lee"));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.profile_edit_button).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.profile_posts_empty_state).getVisibility());
    }

    @Test
    public void othersSeeOnlyTheItemsItsPrivacyShowsThem() {
        server.signUp("bob@example.com", "secret", "Bob", "Stone", 1);
        String bob = server.saveProperty("bob@example.com", "email", "{value: {address: 'bob@home.example'}, profile: 0, is_public: true}");
        server.saveProperty("bob@example.com", "phone", "{value: {phone_number: '555 0100'}, profile: 0}");
        server.saveProperty("bob@example.com", "employer", "{value: {name: 'Acme'}, profile: 2}");
        signIn("ann@example.com", "Ann", "Lee", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link("https://app.example/profile/" + bob)).setup().get();

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        String shown = await(() -> shows(profile, "bob@home.example"));
        assertTrue(shown.contains("Bob Stone"));
        assertTrue(!shown.contains("555 0100") && !shown.contains("Acme"));
        assertEquals(View.GONE, profile.findViewById(R.id.profile_edit_button).getVisibility());
    }

    @Test
    public void editedAddressesAreUpdatedAddedAndDeletedOnTheServer() {
        signIn("ann@example.com", "Ann", "Lee", 1);
        server.saveProperty("ann@example.com", "address", "{value: {address1: '1 Old Road'}, profile: 0}");
        server.saveProperty("ann@example.com", "address", "{value: {address1: '2 Gone Lane'}, profile: 0}");
        ProfileActivity profile = openOwnProfile("1 Old Road");
        ShadowActivity.IntentForResult request = openEditor(profile, 7);
        EditProfileInfoItemActivity edit = Robolectric.buildActivity(EditProfileInfoItemActivity.class, request.intent).setup().get();
        RecyclerView list = (RecyclerView) edit.findViewById(R.id.editProfileListView);

        ((EditText) await(() -> list.getChildAt(0)).findViewById(R.id.adapter_edit_address_etv_address1)).setText("1 New Road");
        list.getChildAt(1).findViewById(R.id.adapter_edit_address_fab_remove).performClick();
        edit.findViewById(R.id.addButton).performClick();
        View added = await(() -> list.getChildAt(1));
        ((EditText) added.findViewById(R.id.adapter_edit_address_etv_address1)).setText("3 Added Street");
        added.findViewById(R.id.adapter_edit_address_atv_country).performClick();
        ListView countries = await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView() : null);
        for (int i = 0; i < countries.getCount(); i++) {
            if (((Country) countries.getItemAtPosition(i)).getName().equals("Norway")) {
                countries.performItemClick(null, i, i);
            }
        }
        close(profile, request, edit, R.id.saveButton);

        String shown = await(() -> shows(profile, "3 Added Street"));
        assertTrue(shown.contains("1 New Road") && shown.contains("\nNO\n"));
        assertTrue(!shown.contains("1 Old Road") && !shown.contains("2 Gone Lane"));
    }

    @Test
    @Config(qualifiers = "h480dp")
    public void scrollingThroughManyEmailsEmployersPhonesAndSchoolsKeepsEachAsItWas() throws Exception {
        JsonObject session = signIn("ann@example.com", "Ann", "Lee", 1);
        for (int i = 0; i < 12; i++) {
            server.saveProperty("ann@example.com", "email", "{value: {address: 'ann" + i + "@example.org'}, profile: 0}");
            server.saveProperty("ann@example.com", "employer", "{value: {name: 'Firm" + i + "', title: 'Title" + i + "'}, profile: 0}");
            server.saveProperty("ann@example.com", "phone", "{value: {phone_number: '55501" + (10 + i) + "'}, profile: 0}");
            server.saveProperty("ann@example.com", "school", "{value: {name: 'U" + i + "', major: 'Major" + i + "', minor: 'Minor" + i + "', result: 'diploma', startdate: '19" + (70 + i) + "', enddate: '20" + (10 + i) + "'}, profile: 0}");
        }
        ProfileActivity profile = openOwnProfile("Ann Lee");

        for (int kind : new int[] {2, 5, 6, 4}) {
            ShadowActivity.IntentForResult request = openEditor(profile, kind);
            EditProfileInfoItemActivity edit = Robolectric.buildActivity(EditProfileInfoItemActivity.class, request.intent).setup().get();
            RecyclerView list = (RecyclerView) edit.findViewById(R.id.editProfileListView);
            await(() -> list.getChildAt(0));
            for (int i = 0; i < 24; i++) {
                list.scrollBy(0, 400);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            close(profile, request, edit, R.id.saveButton);
            await(() -> server.quietFor(300));
        }

        String shown = call("GET", "/api/users/me/profile", session, null).toString();
        for (int i = 0; i < 12; i++) {
            assertTrue(shown, shown.contains("ann" + i + "@example.org") && shown.contains("Firm" + i) && shown.contains("Title" + i) && shown.contains("01" + (10 + i))
                    && shown.contains("Major" + i + "\"") && shown.contains("Minor" + i + "\"") && shown.contains("19" + (70 + i)) && shown.contains("20" + (10 + i) + "\""));
        }
    }

    @Test
    public void chosenPrivacyIsSavedWithTheItem() {
        signIn("ann@example.com", "Ann", "Lee", 1);
        server.saveProperty("ann@example.com", "email", "{value: {address: 'ann@home.example'}, profile: 0}");
        ProfileActivity profile = openOwnProfile("ann@home.example");
        ShadowActivity.IntentForResult request = openEditor(profile, 2);
        EditProfileInfoItemActivity edit = Robolectric.buildActivity(EditProfileInfoItemActivity.class, request.intent).setup().get();
        RecyclerView list = (RecyclerView) edit.findViewById(R.id.editProfileListView);
        await(() -> list.getChildAt(0)).findViewById(R.id.adapter_edit_email_ll_privacy).performClick();

        DialogFragment popup = await(() -> (DialogFragment) edit.getFragmentManager().findFragmentByTag("privacyPopup"));
        RecyclerView choices = (RecyclerView) popup.getDialog().findViewById(R.id.recycler_view);
        for (String choice : new String[] {"Just me", "Personal", "Professional", "Public"}) {
            await(() -> choiceLabelled(choices, choice)).performClick();
        }
        assertTrue(!((GCCheckBox) choiceLabelled(choices, "Just me")).isChecked());
        popup.getDialog().findViewById(R.id.btnFragmentPropertyPrivacyPopupOkay).performClick();
        assertTrue(await(() -> shows(edit, "Public/Personal/Professional")) != null);
        close(profile, request, edit, R.id.saveButton);

        EditProfileInfoItemActivity again = Robolectric.buildActivity(EditProfileInfoItemActivity.class, openEditor(profile, 2).intent).setup().get();
        assertTrue(await(() -> shows(again, "Public/Personal/Professional")) != null);
    }

    @Test
    public void privacyChoicesStartFromTheItemsOwnPrivacy() {
        signIn("ann@example.com", "Ann", "Lee", 1);
        server.saveProperty("ann@example.com", "email", "{value: {address: 'ann@home.example'}, profile: 1, is_public: true}");
        ProfileActivity profile = openOwnProfile("ann@home.example");
        EditProfileInfoItemActivity edit = Robolectric.buildActivity(EditProfileInfoItemActivity.class, openEditor(profile, 2).intent).setup().get();
        RecyclerView list = (RecyclerView) edit.findViewById(R.id.editProfileListView);
        await(() -> list.getChildAt(0)).findViewById(R.id.adapter_edit_email_ll_privacy).performClick();

        DialogFragment popup = await(() -> (DialogFragment) edit.getFragmentManager().findFragmentByTag("privacyPopup"));
        RecyclerView choices = (RecyclerView) popup.getDialog().findViewById(R.id.recycler_view);
        await(() -> choiceLabelled(choices, "Professional")).performClick();
        popup.getDialog().findViewById(R.id.btnFragmentPropertyPrivacyPopupOkay).performClick();
        assertTrue(await(() -> shows(edit, "Public/Personal/Professional")) != null);
    }

    @Test
    public void pickedBirthdayIsSavedAndShownAndThePickerOpensOnIt() {
        signIn("ann@example.com", "Ann", "Lee", 1);
        ProfileActivity profile = openOwnProfile("Ann Lee");
        ShadowActivity.IntentForResult request = openEditor(profile, 1);
        EditProfileInfoItemActivity edit = Robolectric.buildActivity(EditProfileInfoItemActivity.class, request.intent).setup().get();
        RecyclerView list = (RecyclerView) edit.findViewById(R.id.editProfileListView);
        await(() -> list.getChildAt(0)).findViewById(R.id.adapter_edit_birthday_etv_month).performClick();
        // With no birthday stored, the picker opens on today; the user picks another year of it.
        DatePickerDialog picker = await(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog ? (DatePickerDialog) ShadowDialog.getLatestDialog() : null);
        picker.findViewById(androidId("date_picker_header_year")).performClick();
        ListView years = (ListView) picker.findViewById(androidId("date_picker_year_picker"));
        for (int i = 0; i < years.getCount(); i++) {
            if (years.getItemAtPosition(i).equals(1988)) {
                years.performItemClick(null, i, i);
            }
        }
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shows(edit, "1988"));
        close(profile, request, edit, R.id.saveButton);
        await(() -> shows(profile, new SimpleDateFormat("MM-dd-").format(new Date()) + "1988"));

        EditProfileInfoItemActivity reopened = Robolectric.buildActivity(EditProfileInfoItemActivity.class, openEditor(profile, 1).intent).setup().get();
        RecyclerView reopenedList = (RecyclerView) reopened.findViewById(R.id.editProfileListView);
        await(() -> reopenedList.getChildAt(0)).findViewById(R.id.adapter_edit_birthday_etv_month).performClick();
        DatePickerDialog again = await(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog() != picker
                ? (DatePickerDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals("1988", ((TextView) again.findViewById(androidId("date_picker_header_year"))).getText().toString());
    }

    @Test
    public void schoolIsRenamedAndAddedAndACancelledEditIsDropped() {
        signIn("ann@example.com", "Ann", "Lee", 1);
        server.saveProperty("ann@example.com", "school", "{value: {name: 'Old U', level: 'university'}, profile: 0}");
        ProfileActivity profile = openOwnProfile("Old U");
        ShadowActivity.IntentForResult request = openEditor(profile, 4);
        EditProfileInfoItemActivity cancelled = Robolectric.buildActivity(EditProfileInfoItemActivity.class, request.intent).setup().get();
        RecyclerView cancelledList = (RecyclerView) cancelled.findViewById(R.id.editProfileListView);
        ((EditText) await(() -> cancelledList.getChildAt(0)).findViewById(R.id.adapter_edit_school_atv_name)).setText("Cancelled U");
        Profile edited = profile.currentUserWrapper.getCurrentUser().getProfile();
        close(profile, request, cancelled, R.id.cancelButton);
        await(() -> profile.currentUserWrapper.getCurrentUser().getProfile() != edited);

        request = openEditor(profile, 4);
        EditProfileInfoItemActivity edit = Robolectric.buildActivity(EditProfileInfoItemActivity.class, request.intent).setup().get();
        RecyclerView list = (RecyclerView) edit.findViewById(R.id.editProfileListView);
        EditText name = (EditText) await(() -> list.getChildAt(0)).findViewById(R.id.adapter_edit_school_atv_name);
        assertEquals("Old U", name.getText().toString());
        name.setText("New U");
        edit.findViewById(R.id.addButton).performClick();
        ((EditText) await(() -> list.getChildAt(1)).findViewById(R.id.adapter_edit_school_atv_name)).setText("Oak College");
        close(profile, request, edit, R.id.saveButton);

        String shown = await(() -> shows(profile, "Oak College"));
        assertTrue(shown.contains("New U") && !shown.contains("Old U") && !shown.contains("Cancelled U"));
    }

    /** Taps the editor's save or cancel button, and once it closes hands its result to the profile, as the system does. */
    private static void close(ProfileActivity profile, ShadowActivity.IntentForResult request, EditProfileInfoItemActivity edit, int button) {
        edit.findViewById(button).performClick();
        await(edit::isFinishing);
        shadowOf(profile).receiveResult(request.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    private static int androidId(String name) {
        return Resources.getSystem().getIdentifier(name, "id", "android");
    }

    @Test
    public void pickedPhotoIsCroppedUploadedAndShown() throws Exception {
        signIn("ann@example.com", "Ann", "Lee", 1);
        ProfileActivity profile = openOwnProfile("Ann Lee");
        ShadowView.setUseRealViewAnimations(true); // frames only when drawn: the endless loading animation would hold the looper
        CustomImageCropActivity crop = cropPicked(profile, R.id.profile_photo);
        crop.findViewById(R.id.btn_save).performClick();
        assertTrue(crop.isFinishing());
        shadowOf(profile).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        String shown = await(() -> profile.currentUserWrapper.getCurrentUser().getAvatarUrl(profile));
        Bitmap uploaded = BitmapFactory.decodeStream(new URL(shown).openStream());
        assertEquals(200, uploaded.getWidth());
        assertEquals(200, uploaded.getHeight());
    }

    @Test
    public void coverNarrowerThanItsMinimumIsNotCropped() throws Exception {
        signIn("ann@example.com", "Ann", "Lee", 1);
        ProfileActivity profile = openOwnProfile("Ann Lee");
        CustomImageCropActivity crop = cropPicked(profile, R.id.profile_cover_photo_image_view);
        crop.findViewById(R.id.btn_save).performClick();
        DialogFragment alert = await(() -> (DialogFragment) crop.getFragmentManager().findFragmentByTag("custom_alert"));
        assertTrue(texts(alert.getDialog().getWindow().getDecorView()).contains("smaller than 480 pixels"));
        assertTrue(!crop.isFinishing());
    }

    /** Picks a 300 by 200 image for the photo the view shows, and opens its crop. */
    private static CustomImageCropActivity cropPicked(ProfileActivity profile, int photo) throws Exception {
        File picked = new File(profile.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        profile.findViewById(photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        return Robolectric.buildActivity(CustomImageCropActivity.class, shadowOf(profile).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void invalidItemIsRefusedAndItsEditorStays() {
        signIn("ann@example.com", "Ann", "Lee", 1);
        ProfileActivity profile = openOwnProfile("Ann Lee");
        EditProfileInfoItemActivity edit = Robolectric.buildActivity(EditProfileInfoItemActivity.class, openEditor(profile, 2).intent).setup().get();
        edit.findViewById(R.id.addButton).performClick();
        RecyclerView list = (RecyclerView) edit.findViewById(R.id.editProfileListView);
        ((EditText) await(() -> list.getChildAt(0)).findViewById(R.id.adapter_edit_email_etv_address)).setText("ann at home");
        edit.findViewById(R.id.saveButton).performClick();

        assertEquals(edit.getString(R.string.error_something_went_wrong), await(ShadowToast::getTextOfLatestToast));
        assertTrue(!edit.isFinishing());
    }

    private static View choiceLabelled(RecyclerView choices, String label) {
        for (int i = 0; i < choices.getChildCount(); i++) {
            if (texts(choices.getChildAt(i)).contains(label)) {
                return choices.getChildAt(i).findViewById(R.id.privacyItem);
            }
        }
        return null;
    }

    private ProfileActivity openOwnProfile(String showing) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.menu_button));
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_view_pager);
        View menu = ((Fragment) pager.getAdapter().instantiateItem(pager, 3)).getView();
        await(() -> menu.findViewById(R.id.menu_profile).isShown());
        menu.findViewById(R.id.menu_profile).performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> shows(profile, showing));
        return profile;
    }

    /** Opens the editor of the kind of item at that place in the edit button's list. */
    private static ShadowActivity.IntentForResult openEditor(ProfileActivity profile, int kind) {
        profile.findViewById(R.id.profile_edit_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, kind, kind);
        return shadowOf(profile).getNextStartedActivityForResult();
    }

    /** The texts the activity shows, once they hold the text. */
    static String shows(Activity activity, String text) {
        String texts = texts(activity.findViewById(android.R.id.content));
        return texts.contains(text) ? texts : null;
    }

    /** The texts the view and its children show, one a line. */
    static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
