/*
 * Sends language-property changes to the profile API and reports the outcome through an
 * UpdateLanguagesCallback. Each method first issues an update Observable. Inside flatMap it then
 * deletes each listed property with blocking calls before passing the update's Response on.
 * Results are switched to the Android main thread and handed to an UpdateLanguagesSubscriber, so
 * an exception thrown by the update or by any delete reaches onFailure instead of onSuccess.
 */
package com.ixvelix.socialexchange.api.services.profile;

import com.ixvelix.socialexchange.api.services.ProfileApiService;
import com.ixvelix.socialexchange.model.users.LanguageProperty;
import com.ixvelix.socialexchange.model.users.Profile;
import com.ixvelix.socialexchange.model.users.UpdateAdditionalLanguageProperty;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import java.util.List;

import retrofit.client.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class ProfileManager {

    private final ProfileApiService profileApiService;

    static {
        String TAG = ProfileManager.class.getSimpleName();
    }

    public ProfileManager(ProfileApiService profileApiService, GCEventBus eventBus) {
        this.profileApiService = profileApiService;
    }

    /**
     * Updates the preferred language property under its own id, and only after that call emits are
     * the properties in propertiesToDelete removed.
     */
    public final void updateLanguageProperties(final Profile profile
            , final List<LanguageProperty> propertiesToDelete, final UpdateLanguagesCallback callback) {

        final UpdateLanguagesSubscriber updateLanguagesSubscriber = new UpdateLanguagesSubscriber(callback);
        profileApiService.updateListOfPropertiesObservable(profile.getPreferredLanguageProperty().getId()
                , profile.getPreferredLanguageProperty()).
                flatMap(new Func1<Response, Observable<Response>>() {
                    @Override
                    public Observable<Response> call(Response response) {
                        // Deletes run one after another on the thread that delivered the update
                        // response, before observeOn moves to the main thread. If one delete
                        // throws, the loop stops, later properties stay undeleted and the error
                        // goes to the callback.
                        for (LanguageProperty languageProperty : propertiesToDelete) {
                            profileApiService.deleteProfilePropertySync(String.valueOf(languageProperty.getId()));
                        }
                        // The update's Response, not any delete result, is what onSuccess
                        // receives.
                        return Observable.just(response);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateLanguagesSubscriber);
    }

    /**
     * Same flow as updateLanguageProperties, but the update sends the
     * UpdateAdditionalLanguageProperty payload instead of the preferred property.
     */
    public final void updateAdditionalLanguageProperties(final UpdateAdditionalLanguageProperty updateAdditionalLanguageProperty
            , final List<LanguageProperty> propertiesToDelete, final UpdateLanguagesCallback callback) {
        final UpdateLanguagesSubscriber updateLanguagesSubscriber = new UpdateLanguagesSubscriber(callback);

        // With nothing to delete, the flatMap stage is skipped, and the update result reaches the
        // callback directly on the main thread.
        if (propertiesToDelete.isEmpty()) {
            profileApiService.updateAdditionalLanguageProperty(updateAdditionalLanguageProperty)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(updateLanguagesSubscriber);

        } else {
            profileApiService.updateAdditionalLanguageProperty(updateAdditionalLanguageProperty)
                    .flatMap(new Func1<Response, Observable<Response>>() {
                        @Override
                        public Observable<Response> call(Response response) {
                            for (LanguageProperty languageProperty : propertiesToDelete) {
                                profileApiService.deleteProfilePropertySync(String.valueOf(languageProperty.getId()));
                            }
                            return Observable.just(response);
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(updateLanguagesSubscriber);
        }
    }
}
