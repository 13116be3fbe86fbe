/*
 * A settings screen that lets the signed-in user change the newsletter and searchable profile
 * flags, pick languages, change the password and resend the email verification link. Dagger fills
 * the services in onCreate, and ButterKnife binds the views in onCreateView. onStart then starts a
 * SettingsFragmentRepository, which loads the email verification status and, when needed, the
 * profile. The repository hands them back through updateUi, which fills the switches, the language
 * labels and the email section. While the fragment is resumed it listens on the event bus: a
 * fetched user refreshes the language labels, and a restored connection runs onStart again.
 */
package com.ixvelix.socialexchange.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.ProfileApiService;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.model.enums.VerificationLevel;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.model.users.LanguageProperty;
import com.ixvelix.socialexchange.model.users.NewsletterProperty;
import com.ixvelix.socialexchange.model.users.NewsletterPropertyWrapper;
import com.ixvelix.socialexchange.model.users.SearchableProperty;
import com.ixvelix.socialexchange.model.users.SearchablePropertyWrapper;
import com.ixvelix.socialexchange.otto.UserActions.UserFetchedEvent;
import com.ixvelix.socialexchange.otto.networks.ReEstablishedConnectionEvent;
import com.ixvelix.socialexchange.ui.base.BaseFragment;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.AlertDialogFragment;
import com.ixvelix.socialexchange.ui.widgets.CustomLoadingIcon;
import com.ixvelix.socialexchange.ui.widgets.popups.ChangePasswordPopup;
import com.ixvelix.socialexchange.util.NoInternetConnectionUtil;
import com.ixvelix.socialexchange.util.ToastingCallback;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SettingsFragment extends BaseFragment {
    private static final String TAG = SettingsFragment.class.getSimpleName();

    @Inject
    SessionCache sessionCache;
    @Inject
    VerificationLevelCache verificationLevelCache;
    @Inject
    ProfileApiService profileApiService;
    @Inject
    GCEventBus eventBus;
    @Inject
    UserApiService userApiService;

    /**
     * Bound by ButterKnife in onCreateView from the fragment_settings layout.
     */
    CustomLoadingIcon loadingIcon;
    TextView settingsLoadingTextView;
    View settingsRoot;
    TextView changePasswordTextView;
    SwitchCompat newsletterSwitch;
    SwitchCompat searchableSwitch;
    TextView primaryLanguageTextView;
    TextView additionalLanguageTextView;
    TextView resendEmailVerificationTextView;
    TextView emailCopyTextView;
    View emailContainer;

    /**
     * Set only by updateUi. The switch listeners and the language click handlers read the profile
     * through it, so they expect updateUi to have run.
     */
    CurrentUserWrapper currentUserWrapper;
    private VerificationLevel verificationLevel;
    private NoInternetConnectionUtil internetConnectionUtil;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onCreateView and onStart, which both use the injected
        // services.
        Injector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // After this call every view field and click handler is wired to the new view.
        ButterKnife.inject(this, view);
        // Built here because it needs the activity; onStart reads it on every start.
        internetConnectionUtil = new NoInternetConnectionUtil(getActivity());

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The spinner starts before any check, so the screen shows loading until updateUi stops
        // it.
        loadingIcon.setLoadingMode(2);
        loadingIcon.startLoading();
        // Offline, the fragment only shows the dialog: no data is loaded and no switch listeners
        // are attached.
        if (internetConnectionUtil.isConnected()) {
            // With an invalid session nothing is loaded and the loading icon stays running.
            if (sessionCache.isSessionValid()) {
                // The repository keeps the fragment only weakly and calls updateUi when its
                // requests are done.
                new SettingsFragmentRepository(this).loadData();
                final SettingsFragment fragment = SettingsFragment.this;
                // Listeners are attached again on each start; setOnCheckedChangeListener replaces
                // the earlier one. The setChecked calls in updateUi run this listener whenever
                // they change the switch state.
                newsletterSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        NewsletterProperty newsletterProperty = fragment.currentUserWrapper.getCurrentUser().getProfile().getNewsletterProperty();
                        // When the profile has no newsletter property yet, one is created on the
                        // server; otherwise the existing one is updated in place.
                        if (newsletterProperty == null) {
                            NewsletterProperty newProperty;
                            if (fragment.newsletterSwitch.isChecked()) {
                                // Checked is stored as 1 and unchecked as 0.
                                newProperty = new NewsletterProperty(1);
                            } else {
                                newProperty = new NewsletterProperty(0);
                            }
                            NewsletterPropertyWrapper properties = new NewsletterPropertyWrapper(newProperty);
                            fragment.profileApiService.createNewsletterProperty(properties, new Callback() {
                                @Override
                                public void success(Object o, Response response) {
                                    // The create response is used directly as a NewsletterProperty
                                    // and stored on the profile, so the next toggle takes the
                                    // update branch.
                                    NewsletterProperty newProperty = (NewsletterProperty) o;
                                    fragment.currentUserWrapper.getCurrentUser().getProfile().setNewsletterProperty(newProperty);
                                }

                                @Override
                                public void failure(RetrofitError error) {

                                }
                            });
                        } else {
                            if (fragment.newsletterSwitch.isChecked()) {
                                // The local property is changed before the request, so the profile
                                // already shows the new value while the update is in flight.
                                newsletterProperty.setValue(1);
                            } else {
                                newsletterProperty.setValue(0);
                            }
                            // The listener is kept so the failure handler can put this same
                            // listener back after resetting the switch.
                            final CompoundButton.OnCheckedChangeListener listener = this;
                            fragment.profileApiService.updateUserProperty(
                                    newsletterProperty.getId(),
                                    newsletterProperty,
                                    new Callback<Object>() {
                                @Override
                                public void success(Object o, Response response) {

                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    // Not saved: the property and the switch go back to what the
                                    // server keeps, without sending it again.
                                    newsletterProperty.setValue(b ? 0 : 1);
                                    compoundButton.setOnCheckedChangeListener(null);
                                    compoundButton.setChecked(!b);
                                    compoundButton.setOnCheckedChangeListener(listener);
                                }
                            });
                        }
                    }
                });

                searchableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Same flow as the newsletter switch, applied to the searchable property.
                        SearchableProperty searchableProperty = fragment.currentUserWrapper.getCurrentUser().getProfile().getSearchableProperty();
                        if (searchableProperty == null) {
                            SearchableProperty newProperty;
                            if (fragment.searchableSwitch.isChecked()) {
                                newProperty = new SearchableProperty(1);
                            } else {
                                newProperty = new SearchableProperty(0);
                            }
                            SearchablePropertyWrapper properties = new SearchablePropertyWrapper(newProperty);

                            fragment.profileApiService.createSearchableProperty(properties, new Callback() {
                                @Override
                                public void success(Object o, Response response) {
                                    // Unlike the newsletter create, this response is a
                                    // SearchablePropertyWrapper, and the property is taken from
                                    // getSearchable.
                                    SearchablePropertyWrapper wrapper = (SearchablePropertyWrapper) o;
                                    SearchableProperty searchableProperty = wrapper.getSearchable();
                                    fragment.currentUserWrapper.getCurrentUser().getProfile().setSearchableProperty(searchableProperty);
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                }
                            });
                        } else {
                            if (fragment.searchableSwitch.isChecked()) {
                                searchableProperty.setValue(1);
                            } else {
                                searchableProperty.setValue(0);
                            }
                            final CompoundButton.OnCheckedChangeListener listener = this;
                            fragment.profileApiService.updateUserProperty(searchableProperty.getId(), searchableProperty,
                                    new Callback<Object>() {
                                        @Override
                                        public void success(Object o, Response response) {

                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            // Not saved: the property and the switch go back to
                                            // what the server keeps, without sending it again.
                                            searchableProperty.setValue(b ? 0 : 1);
                                            compoundButton.setOnCheckedChangeListener(null);
                                            compoundButton.setChecked(!b);
                                            compoundButton.setOnCheckedChangeListener(listener);
                                        }
                                    });
                        }
                    }
                });
            }
        } else {
            internetConnectionUtil.showDialogIfOffline();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause means the @Subscribe methods only
        // run while the fragment is resumed.
        this.eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.eventBus.unregister(this);
    }

    public void onClickChangePasswordButton() {
        // Uses the support fragment manager, while the error dialog in updateUi uses the platform
        // one.
        ChangePasswordPopup.newInstance().show(getActivity().getSupportFragmentManager(), "changePassword");
    }

    // Called by SettingsFragmentRepository once all of its requests have finished.
    final void updateUi(CurrentUserWrapper wrapper, VerificationLevelCache cache, List<RetrofitError> errors) {
        // The wrapper and cache replace the fragment's own references, so later handlers read what
        // the repository gathered.
        currentUserWrapper = wrapper;
        verificationLevelCache = cache;

        verificationLevel = verificationLevelCache.getVerificationLevel();
        verificationLevelCache.isPhoneVerificaitonRequested();

        // Any error collected by the repository leads to a dialog instead of the settings.
        // settingsRoot is not made visible in that case, and the loading text stays shown.
        if (errors.size() > 0) {
            loadingIcon.stopLoading();
            AlertDialogFragment.builder(
                            R.drawable.icon_danger,
                            getString(R.string.generic_heres_the_thing),
                            getString(R.string.generic_no_info_to_display)
                    )
                .build()
                .show(getActivity().getFragmentManager(), "");
        } else {

            // The email section shows only at level ZERO; EMAIL and PHONE both hide it.
            switch (verificationLevel) {
                case ZERO:
                    emailContainer.setVisibility(View.VISIBLE);
                    break;
                case EMAIL:
                    hideEmailSection();
                    break;
                case PHONE:
                    hideEmailSection();
                    break;
            }

            // Forms
            if (currentUserWrapper.getCurrentUser().getProfile().getNewsletterProperty() == null
                    || currentUserWrapper.getCurrentUser().getProfile().getNewsletterProperty().getValue() == 1) {
                newsletterSwitch.setChecked(true);
            } else {
                newsletterSwitch.setChecked(false);
            }


            if (currentUserWrapper.getCurrentUser().getProfile().getSearchableProperty() == null
                    || currentUserWrapper.getCurrentUser().getProfile().getSearchableProperty().getValue() == 1) {
                searchableSwitch.setChecked(true);
            }
            else {
                searchableSwitch.setChecked(false);
            }

            // The loading icon and text are hidden and the settings root is shown only on this
            // success path.
            loadingIcon.stopLoading();
            loadingIcon.setVisibility(View.GONE);

            settingsLoadingTextView.setVisibility(View.GONE);
            settingsRoot.setVisibility(View.VISIBLE);

            updatePrimaryLanguage();
            updateAdditionalLanguages();
        }
    }

    @Subscribe
    public void onUserFetchedEvent(final UserFetchedEvent event) {
        // Only the language labels are refreshed; the switches and the email section keep what
        // updateUi set.
        updatePrimaryLanguage();
        updateAdditionalLanguages();
    }

    @Subscribe
    public void onReEstablishedConnection(ReEstablishedConnectionEvent event) {
        // Runs the whole start sequence again: a new repository load and fresh switch listeners.
        onStart();
    }

    public void onClickResendEmailVerificationLink() {
        // The resend result is handled by ToastingCallback, which is given the activity.
        userApiService.requestEmailVerificationCodeResend(new ToastingCallback(getActivity()));
    }

    public final void onClickPrimaryLanguage() {
        Intent i = new Intent(getActivity(), LanguagePreferenceActivity.class);
        // single_check true opens the language screen for the primary language; the
        // additional-language handler passes false. Both pass the current profile, so both need
        // currentUserWrapper from updateUi.
        i.putExtra("single_check", true);
        i.putExtra("profile", currentUserWrapper.getCurrentUser().getProfile());
        startActivity(i);
    }

    public final void onClickAdditionalLanguage() {
        Intent i = new Intent(getActivity(), LanguagePreferenceActivity.class);
        i.putExtra("single_check", false);
        i.putExtra("profile", currentUserWrapper.getCurrentUser().getProfile());
        startActivity(i);
    }

    private void updatePrimaryLanguage() {
        // Without a preferred language property the label keeps whatever text it already has.
        if (currentUserWrapper.getCurrentUser().getProfile().getPreferredLanguageProperty() != null) {
            // The stored value is used as a language code. Its display name comes from the
            // device's default locale, with the first letter upper-cased; for example, "de" with
            // an English default gives "German".
            Locale loc = new Locale(currentUserWrapper.getCurrentUser().getProfile().getPreferredLanguageProperty().getValue());

            StringBuilder builder = new StringBuilder(loc.getDisplayLanguage());
            builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));

            primaryLanguageTextView.setText(builder.toString());
        }
    }

    private void updateAdditionalLanguages() {
        List<LanguageProperty> properties = currentUserWrapper.getCurrentUser().getProfile().getAdditionalLanguagePropertyList();
        StringBuilder builder = new StringBuilder();

        if (properties != null) {
            // Entries with the same language as the preferred one are skipped. For example,
            // additional [en, fr, es] with preferred en gives "French, Spanish".
            for (LanguageProperty property : properties) {
                if (!property.languageEquals(currentUserWrapper.getCurrentUser().getProfile().getPreferredLanguageProperty())) {
                    int indexOfProperty = currentUserWrapper.getCurrentUser().getProfile().getAdditionalLanguagePropertyList().indexOf(property);
                    int numberOfLangs =  currentUserWrapper.getCurrentUser().getProfile().getAdditionalLanguagePropertyList().size();
                    // indexOf is always below the list size, so in practice a comma goes before
                    // every name but the first one appended.
                    if (builder.length() > 0 && indexOfProperty != numberOfLangs) {
                        builder.append(", ");
                    }
                    Locale loc = new Locale(property.getValue());

                    StringBuilder strBuilder = new StringBuilder(loc.getDisplayLanguage());
                    strBuilder.setCharAt(0, Character.toUpperCase(strBuilder.charAt(0)));

                    builder.append(strBuilder.toString());
                }
            }
        }

        // An empty result, from a null list, an empty list or only the preferred language, shows
        // the placeholder string instead.
        if (builder.length() == 0) {
            additionalLanguageTextView.setText(R.string.fragment_settings_additional_lang_text);
        } else {
            additionalLanguageTextView.setText(builder.toString());
        }
    }

    /**
     * Hides the email verification section.
     */
    private void hideEmailSection() {
        // GONE also removes the section's space from the layout.
        emailContainer.setVisibility(View.GONE);
    }

}
