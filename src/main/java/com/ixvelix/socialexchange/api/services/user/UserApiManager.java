/*
 * Loads the current user from the user API and reports it to callbacks on the Android main thread.
 * fetchUser and fetchUserWithScholarships add a flatMap step after the user arrives. That step
 * loads the profile with a blocking call, plus scholarships for the second method, and attaches
 * the profile before emitting. getUser emits the user alone. An exception in any step ends at the
 * callback's failure method, and the Throwable is dropped.
 */
package com.ixvelix.socialexchange.api.services.user;

import android.util.Log;

import com.ixvelix.socialexchange.api.services.ProfileApiService;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.model.scholarships.ScholarshipManager;
import com.ixvelix.socialexchange.model.users.Profile;
import com.ixvelix.socialexchange.model.users.User;
import com.ixvelix.socialexchange.ui.scholarship.ScholarshipHelper;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class UserApiManager {

    private final UserApiService userApiService;
    private final ProfileApiService profileApiService;

    @Inject
    public UserApiManager(UserApiService userApiService, ProfileApiService profileApiService) {

        this.userApiService = userApiService;
        this.profileApiService = profileApiService;
    }

    /**
     * The callback receives the user with its profile already set, or fetchUserFailed if either
     * request throws.
     */
    public final void fetchUser(final FetchUserCallback callback) {
        final UserRequestSubscriber userRequestSubscriber = new UserRequestSubscriber(callback);

        userApiService.getCurrentUser()
                .flatMap(new Func1<User, Observable<User>>() {

                    @Override
                    public Observable<User> call(User user) {
                        // Blocking profile call, run on the thread that emitted the user, before
                        // observeOn switches to the main thread.
                        Profile profile = profileApiService.getCurrentUserProfile();
                        user.setProfile(profile);
                        return Observable.just(user);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userRequestSubscriber);
    }

    public final void fetchUserWithScholarships(final FetchUserCallback callback,
                                                final ScholarshipManager scholarshipManager) {
        final UserRequestSubscriber userRequestSubscriber = new UserRequestSubscriber(callback);

        userApiService.getCurrentUser()
                .flatMap(new Func1<User, Observable<User>>() {

                    @Override
                    public Observable<User> call(User user) {
                        Log.d("UserApiManager", user.getFirstName() + " " + user.getLastName());
                        Profile profile = profileApiService.getCurrentUserProfile();

                        // Scholarships are fetched, then a helper is built from the freshly loaded
                        // profile and handed to the manager. All of this happens before the user
                        // is emitted, so the manager is updated by the time the callback runs.
                        scholarshipManager.fetchScholarshipsSync();

                        ScholarshipHelper scholarshipHelper = new ScholarshipHelper(profile);
                        scholarshipManager.setScholarshipHelper(scholarshipHelper);
                        user.setProfile(profile);
                        return Observable.just(user);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userRequestSubscriber);
    }

    /**
     * Unlike the fetch methods, no profile is loaded; results go to a GetUserCallback through an
     * inline observer.
     */
    public final void getUser(final GetUserCallback callback) {
        userApiService.getCurrentUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<User>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.getUserFailed();
                    }

                    @Override
                    public void onNext(User user) {
                        callback.getUserSuccessful(user);
                    }
                });
    }

}
