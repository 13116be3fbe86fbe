package com.ixvelix.socialexchange.ui.settings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.GenericDataApiService;
import com.ixvelix.socialexchange.api.services.profile.LanguagePropertyUpdateHelper;
import com.ixvelix.socialexchange.api.services.profile.ProfileManager;
import com.ixvelix.socialexchange.api.services.profile.UpdateLanguagesCallback;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.generic.LanguageType;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.model.users.LanguageProperty;
import com.ixvelix.socialexchange.model.users.Profile;
import com.ixvelix.socialexchange.model.users.UpdateAdditionalLanguageProperty;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Picks the user's languages from the server's language list. Started by SettingsFragment with
 * "single_check" (true: the one preferred language, false: any number of additional languages)
 * and the user's "profile". Saving goes through ProfileManager; on success the current user is
 * fetched again so the settings labels refresh, and the screen closes.
 */
public class LanguagePreferenceActivity extends AppCompatActivity implements UpdateLanguagesCallback {

    @Inject GenericDataApiService genericDataApiService;
    @Inject CurrentUserWrapper currentUserWrapper;
    @Inject ProfileManager profileManager;

    // Bound by LanguagePreferenceActivity$$ViewInjector
    RecyclerView languageRecyclerView;
    TextView titleTextView;

    /**
     * Filled by LanguagesCallback when the language list arrives.
     */
    LanguageAdapter languageAdapter;

    private boolean singleCheck;
    private Profile profile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_preference);
        Injector.inject(this);
        ButterKnife.inject(this);

        singleCheck = getIntent().getBooleanExtra("single_check", false);
        profile = getIntent().getParcelableExtra("profile");

        titleTextView.setText(singleCheck ? R.string.language_preference_primary_title : R.string.language_preference_additional_title);

        languageAdapter = new LanguageAdapter();
        languageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        languageRecyclerView.setAdapter(languageAdapter);

        genericDataApiService.getLanguages((Callback) new LanguagesCallback(this));
    }

    /**
     * Sends the checked languages: as the preferred language when single_check, otherwise as the
     * additional languages. Existing entries the helper queues are deleted after the update.
     */
    final void onSave() {
        List<LanguageProperty> propertiesToDelete = new ArrayList<>();
        List<LanguageProperty> propertiesToAdd = new ArrayList<>();
        LanguagePropertyUpdateHelper.syncLanguageProperties(profile, propertiesToDelete, propertiesToAdd, languageAdapter.languages, singleCheck);

        if (singleCheck) {
            // Nothing checked leaves the preferred language as it is.
            if (propertiesToAdd.isEmpty()) {
                finish();
                return;
            }
            profile.setPreferredLanguageProperty(propertiesToAdd.get(0));
            profileManager.updateLanguageProperties(profile, propertiesToDelete, this);
        } else {
            UpdateAdditionalLanguageProperty updateAdditionalLanguageProperty = new UpdateAdditionalLanguageProperty();
            updateAdditionalLanguageProperty.setLanguage(propertiesToAdd);
            profileManager.updateAdditionalLanguageProperties(updateAdditionalLanguageProperty, propertiesToDelete, this);
        }
    }

    @Override
    public void onSuccess(Response response) {
        currentUserWrapper.fetchUser(false);
        finish();
    }

    @Override
    public void onFailure(Throwable throwable) {
        Toast.makeText(this, R.string.error_something_went_wrong, Toast.LENGTH_SHORT).show();
    }

    /**
     * One row per language, with a check mark on the chosen ones. With single_check a tap moves
     * the only check to the tapped row; otherwise a tap toggles the row.
     */
    class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageTypeViewHolder> {

        List<LanguageType> languages = new ArrayList<>();

        /**
         * Replaces the list and checks the languages the profile already has: the preferred one
         * with single_check, the additional ones otherwise.
         */
        final void setLanguages(List<LanguageType> languages) {
            this.languages = languages;
            for (LanguageType languageType : languages) {
                if (singleCheck) {
                    languageType.setChecked(profile.getPreferredLanguageProperty() != null
                            && profile.getPreferredLanguageProperty().languageEquals(languageType));
                } else {
                    languageType.setChecked(LanguagePropertyUpdateHelper.findLanguageProperty(profile, languageType) != null);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public LanguageTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_type_row, parent, false);
            return new LanguageTypeViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(LanguageTypeViewHolder holder, int position) {
            LanguageType languageType = languages.get(position);
            holder.languageName.setText(languageType.toString());
            holder.checkMark.setVisibility(languageType.isChecked() ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public int getItemCount() {
            return languages.size();
        }

        /**
         * Views of language_type_row, bound by its $$ViewInjector. The row itself takes the taps.
         */
        class LanguageTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            RelativeLayout languageRow;
            TextView languageName;
            FontAwesomeTextView checkMark;

            LanguageTypeViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
                languageRow.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                LanguageType languageType = languages.get(getAdapterPosition());
                if (singleCheck) {
                    for (LanguageType other : languages) {
                        other.setChecked(false);
                    }
                    languageType.setChecked(true);
                } else {
                    languageType.setChecked(!languageType.isChecked());
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Retrofit callback for the language list. It keeps the activity so the result can reach its
     * adapter.
     */
    static class LanguagesCallback implements Callback<List> {
        private LanguagePreferenceActivity activity;

        LanguagesCallback(LanguagePreferenceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void failure(RetrofitError error) {
            Toast.makeText(activity, R.string.error_loading_list, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void success(List languages, Response response) {
            // The raw list goes straight to languageAdapter, and the Response is not read.
            activity.languageAdapter.setLanguages(languages);
        }
    }
}
