/*
 * Loads what the settings screen needs and hands it to SettingsFragment in one call. loadData
 * always requests the email verification status while the fragment is still reachable, and it
 * fetches the profile only when the current user has none. Each callback lowers a shared pending
 * counter. The callback that brings it to zero copies a fetched profile into the current user. It
 * then calls updateUi with the collected errors, but only if the fragment still exists and is
 * visible.
 */
package com.ixvelix.socialexchange.ui.settings;

import com.ixvelix.socialexchange.api.services.ProfileApiService;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.model.enums.VerificationLevel;
import com.ixvelix.socialexchange.model.request.VerifyRequest;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.model.users.Profile;
import com.ixvelix.socialexchange.model.users.User;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SettingsFragmentRepository {
    @Inject
    UserApiService userApiService;
    @Inject
    ProfileApiService profileApiService;
    @Inject
    VerificationLevelCache verificationLevelCache;
    @Inject
    CurrentUserWrapper currentUserWrapper;

    /**
     * Only these two callbacks are stored and passed to requests in loadData.
     */
    private Callback<VerifyRequest> emailVerificationCallback;
    private Callback<Profile> profileCallback;

    /**
     * A weak reference, so a request still pending does not keep a closed fragment alive.
     */
    private WeakReference<SettingsFragment> fragmentRef;

    /**
     * Number of requests still outstanding: 1 for the email status, plus 1 when the profile is
     * fetched.
     */
    private int pendingRequests;
    private Profile profile;
    /**
     * True only when loadData requested the profile; it decides whether profile is copied into the
     * current user.
     */
    private boolean profileFetched;
    /**
     * Failures from every request gather here, and a non-empty list makes updateUi show the error
     * dialog.
     */
    private List<RetrofitError> errors;

    public SettingsFragmentRepository(SettingsFragment fragment) {

        final SettingsFragmentRepository repository = this;

        this.emailVerificationCallback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                String status = ((VerifyRequest) o).getStatus();
                // The cache is marked verified only for a "verified" status, in any letter case;
                // other statuses leave it unchanged.
                if (status.equalsIgnoreCase("verified")) {
                    repository.verificationLevelCache.setEmailVerified(true);
                }

                // The same field as repository.pendingRequests; the callback that makes it zero
                // delivers the result.
                pendingRequests--;

                if (repository.pendingRequests == 0) {
                    // The profile is written only at the end, so the fragment never sees a
                    // partially loaded state.
                    if (repository.profileFetched) {
                        repository.currentUserWrapper.getCurrentUser().setProfile(repository.profile);
                    }

                    SettingsFragment fragment = repository.fragmentRef.get();
                    // If the fragment is gone or not visible, the loaded data is still stored in
                    // the wrapper and cache, but the UI is not updated.
                    if (fragment != null && fragment.isVisible()) {
                        fragment.updateUi(repository.currentUserWrapper, repository.verificationLevelCache, repository.errors);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The failure is recorded, but the counter still drops so the fragment is still
                // told once every request is done.
                repository.errors.add(error);

                pendingRequests--;

                if (repository.pendingRequests == 0) {
                    if (repository.profileFetched) {
                        repository.currentUserWrapper.getCurrentUser().setProfile(repository.profile);
                    }

                    SettingsFragment fragment = repository.fragmentRef.get();
                    if (fragment != null && fragment.isVisible()) {
                        fragment.updateUi(repository.currentUserWrapper, repository.verificationLevelCache, repository.errors);
                    }
                }
            }
        };

        // Phone verification status callback; it is created but never requested.
        new Callback() {
            @Override
            public void success(Object o, Response response) {
                String status = ((VerifyRequest) o).getStatus();

                if (status.equalsIgnoreCase("verified")) {
                    repository.verificationLevelCache.setPhoneVerified(true);
                } else if (status.equalsIgnoreCase("pending")) {
                    repository.verificationLevelCache.setPhoneVerificationRequested(true);
                }

                pendingRequests--;

                if (repository.pendingRequests == 0) {
                    if (repository.profileFetched) {
                        repository.currentUserWrapper.getCurrentUser().setProfile(repository.profile);
                    }

                    SettingsFragment fragment = repository.fragmentRef.get();
                    if (fragment != null && fragment.isVisible()) {
                        fragment.updateUi(repository.currentUserWrapper, repository.verificationLevelCache, repository.errors);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A 403 while the verification level is ZERO is not counted as an error; any other
                // failure is.
                if (error.getResponse().getStatus() != 403 ||
                        !repository.verificationLevelCache.getVerificationLevel().equals(VerificationLevel.ZERO)) {
                    repository.errors.add(error);
                }

                pendingRequests--;

                if (repository.pendingRequests == 0) {
                    if (repository.profileFetched) {
                        repository.currentUserWrapper.getCurrentUser().setProfile(repository.profile);
                    }

                    SettingsFragment fragment = repository.fragmentRef.get();
                    if (fragment != null && fragment.isVisible()) {
                        fragment.updateUi(repository.currentUserWrapper, repository.verificationLevelCache, repository.errors);
                    }
                }
            }
        };

        this.profileCallback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                Profile p = (Profile) o;
                // Kept until the last request finishes, when profileFetched lets it be copied onto
                // the current user.
                repository.profile = p;

                pendingRequests--;

                if (repository.pendingRequests == 0) {
                    if (repository.profileFetched) {
                        repository.currentUserWrapper.getCurrentUser().setProfile(repository.profile);
                    }

                    SettingsFragment fragment = repository.fragmentRef.get();
                    if (fragment != null && fragment.isVisible()) {
                        fragment.updateUi(repository.currentUserWrapper, repository.verificationLevelCache, repository.errors);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                repository.errors.add(error);

                pendingRequests--;

                if (repository.pendingRequests == 0) {
                    if (repository.profileFetched) {
                        repository.currentUserWrapper.getCurrentUser().setProfile(repository.profile);
                    }

                    SettingsFragment fragment = repository.fragmentRef.get();
                    if (fragment != null && fragment.isVisible()) {
                        fragment.updateUi(repository.currentUserWrapper, repository.verificationLevelCache, repository.errors);
                    }
                }
            }
        };

        // Current user callback; it is created but never requested.
        new Callback() {
            @Override
            public void success(Object o, Response response) {
                User user = (User) o;
                // Replaces the whole current user in the shared wrapper.
                repository.currentUserWrapper.setCurrentUser(user);

                pendingRequests--;

                if (repository.pendingRequests == 0) {
                    if (repository.profileFetched) {
                        repository.currentUserWrapper.getCurrentUser().setProfile(repository.profile);
                    }

                    SettingsFragment fragment = repository.fragmentRef.get();
                    if (fragment != null && fragment.isVisible()) {
                        fragment.updateUi(repository.currentUserWrapper, repository.verificationLevelCache, repository.errors);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                repository.errors.add(error);

                pendingRequests--;

                if (repository.pendingRequests == 0) {
                    if (repository.profileFetched) {
                        repository.currentUserWrapper.getCurrentUser().setProfile(repository.profile);
                    }

                    SettingsFragment fragment = repository.fragmentRef.get();
                    if (fragment != null && fragment.isVisible()) {
                        fragment.updateUi(repository.currentUserWrapper, repository.verificationLevelCache, repository.errors);
                    }
                }
            }
        };

        // Assigned after the callbacks are built; the callbacks read these fields only when they
        // run.
        this.fragmentRef = new WeakReference<>(fragment);
        this.errors = new ArrayList<>();

        // Injection comes last, and loadData needs the injected services, so the constructor must
        // finish before loadData is called.
        Injector.inject(this);
    }

    public final void loadData() {
        SettingsFragment fragment = fragmentRef.get();
        // If the fragment is already gone, the email request is skipped and the counter stays at
        // zero.
        if (fragment != null) {
            userApiService.getEmailVerificationStatus(emailVerificationCallback);
            // The count is set after the call is issued, so the callbacks are expected to run only
            // after loadData returns.
            pendingRequests = 1;
        }

        // Example: a user with a profile gives one request (count 1); a user without one gives two
        // (count 2), and the fetched profile is applied at the end.
        if (currentUserWrapper.getCurrentUser().getProfile() == null) {
            profileApiService.getCurrentUserProfile(profileCallback);
            pendingRequests++;
            profileFetched = true;
        }
    }
}
