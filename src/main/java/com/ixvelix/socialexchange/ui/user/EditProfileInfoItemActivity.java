package com.ixvelix.socialexchange.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.ProfileApiService;
import com.ixvelix.socialexchange.model.enums.InputType;
import com.ixvelix.socialexchange.model.enums.ProfileInfoType;
import com.ixvelix.socialexchange.model.users.AboutMeProperty;
import com.ixvelix.socialexchange.model.users.BirthdayProperty;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.model.users.Profile;
import com.ixvelix.socialexchange.model.users.ProfileProperty;
import com.ixvelix.socialexchange.ui.adapter.EditProfileAdapter;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Edits one kind of the current user's profile information, given as the "profileInfoType" extra
 * (a ProfileInfoType). EditProfileAdapter writes the edits into the current user's profile; save
 * sends the profile's properties, then deletes the entries removed here and returns RESULT_OK with
 * "profileAboutUpdated" set to true.
 */
public class EditProfileInfoItemActivity extends BaseFragmentActivity {

    @Inject CurrentUserWrapper currentUserWrapper;
    @Inject ProfileApiService profileApiService;

    // Bound by EditProfileInfoItemActivity$$ViewInjector
    RecyclerView editProfileListView;
    FontAwesomeButton addButton;
    View actionDivider;

    private ProfileInfoType profileInfoType;
    private EditProfileAdapter adapter;
    /**
     * The entries of the edited list when the screen opened, so save can tell which were removed.
     */
    private List<ProfileProperty> originalProperties;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile_info_item);
        ButterKnife.inject(this);

        profileInfoType = (ProfileInfoType) getIntent().getSerializableExtra("profileInfoType");
        // About me and birthday are edited in place, so a profile without them gets an empty one.
        Profile profile = currentUserWrapper.getCurrentUser().getProfile();
        if (profileInfoType == ProfileInfoType.ABOUT_ME && profile.getAboutMeProperty() == null) {
            profile.setAboutMeProperty(new AboutMeProperty());
            profile.getAboutMeProperty().setValue("");
        } else if (profileInfoType == ProfileInfoType.BIRTHDAY && profile.getBirthdayProperty() == null) {
            profile.setBirthdayProperty(new BirthdayProperty());
            profile.getBirthdayProperty().setValue("");
        }
        adapter = new EditProfileAdapter(profileInfoType, this);
        editProfileListView.setLayoutManager(new LinearLayoutManager(this));
        editProfileListView.setAdapter(adapter);

        // Only list types can get more entries.
        if (profileInfoType.getInputType() != InputType.LIST) {
            addButton.setVisibility(View.GONE);
            actionDivider.setVisibility(View.GONE);
        }

        originalProperties = new ArrayList<ProfileProperty>(editedProperties());
    }

    final void onAdd() {
        adapter.addProperty();
    }

    final void onSave() {
        Profile profile = adapter.getProfile2();

        // Entries removed on this screen that the server already holds.
        final List<ProfileProperty> removed = new ArrayList<ProfileProperty>();
        List<? extends ProfileProperty> currentProperties = editedProperties();
        for (ProfileProperty property : originalProperties) {
            if (!currentProperties.contains(property) && property.getId() != null) {
                removed.add(property);
            }
        }

        final ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        progressDialog.setCancelable(false);
        progressDialog.show(getSupportFragmentManager(), null);

        // New and changed entries go out together with the rest of the profile's properties; the
        // removed ones are deleted once those are kept.
        profileApiService.updateListOfProperties(profile, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                deleteRemoved(removed, progressDialog);
            }

            @Override
            public void failure(RetrofitError error) {
                progressDialog.dismissAllowingStateLoss();
                Toast.makeText(EditProfileInfoItemActivity.this, R.string.error_something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Deletes the removed entries one after another, so the profile shown next has none of them,
     * then returns to the profile.
     */
    private void deleteRemoved(final List<ProfileProperty> removed, final ProgressDialogFragment progressDialog) {
        if (removed.isEmpty()) {
            progressDialog.dismissAllowingStateLoss();
            Intent intent = getIntent();
            intent.putExtra("profileAboutUpdated", true);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        final ProfileProperty property = removed.remove(0);
        profileApiService.deleteProfileProperty(String.valueOf(property.getId()), new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                originalProperties.remove(property);
                deleteRemoved(removed, progressDialog);
            }

            @Override
            public void failure(RetrofitError error) {
                progressDialog.dismissAllowingStateLoss();
                Toast.makeText(EditProfileInfoItemActivity.this, R.string.error_something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The profile list this screen edits; empty for the single-value types (about me, birthday).
     */
    private List<? extends ProfileProperty> editedProperties() {
        Profile profile = adapter.getProfile2();
        switch (profileInfoType) {
            case EMAIL:
                return profile.getEmailPropertyList();
            case SCREEN_NAME:
                return profile.getScreenNamePropertyList();
            case EDUCATION:
                return profile.getSchoolPropertyList();
            case EMPLOYMENT:
                return profile.getEmployerPropertyList();
            case PHONE:
                return profile.getPhonePropertyList();
            case ADDRESS:
                return profile.getAddressPropertyList();
            default:
                return Collections.<ProfileProperty>emptyList();
        }
    }
}
