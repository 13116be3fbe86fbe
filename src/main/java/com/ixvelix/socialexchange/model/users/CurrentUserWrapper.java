/*
 * Tracks the logged-in user and keeps it in memory and in SharedPreferences. It is also the
 * callback target for UserApiManager. fetchUser asks the API for the user, and the result comes
 * back through fetchUserSuccessful or fetchUserFailed. Success stores the user, updates the
 * VerificationLevelCache and posts UserFetchedEvent on the event bus. Failure falls back to
 * getUser, whose result only refreshes the preference cache. getCurrentUser uses the in-memory
 * user while it has an id, and otherwise rebuilds one from the cached keys user_id, username,
 * user_avatar and user_cover_photo.
 */
package com.ixvelix.socialexchange.model.users;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.api.services.user.FetchUserCallback;
import com.ixvelix.socialexchange.api.services.user.GetUserCallback;
import com.ixvelix.socialexchange.api.services.user.UserApiManager;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.model.enums.VerificationLevel;
import com.ixvelix.socialexchange.model.media.Media;
import com.ixvelix.socialexchange.model.networks.NetworkWrapper;
import com.ixvelix.socialexchange.model.scholarships.ScholarshipManager;
import com.ixvelix.socialexchange.otto.UserActions.UserFetchedEvent;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import javax.inject.Inject;

/**
 * In charge of fetching the logged in user information
 */
public class CurrentUserWrapper implements FetchUserCallback, GetUserCallback {

    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    Context mContext;
    @Inject
    UserApiService mUserApiService;

    private User mCurrentUser;
    private boolean mFetchingUser;

    private boolean mIsFetchingUser;

    private final GCEventBus mEventBus;
    private final UserApiManager mUserApiManager;
    private final NetworkWrapper mNetworkWrapper;
    private final VerificationLevelCache mVerificationLevelCache;

    private boolean mUserAvailable;

    public CurrentUserWrapper(UserApiManager userApiManager, GCEventBus eventBus,
                              VerificationLevelCache verificationLevelCache,
                              NetworkWrapper networkWrapper) {
        // Injection runs first so that sharedPreferences, mContext and mUserApiService are set
        // before any cache method can run.
        Injector.inject(this);

        mUserApiManager = userApiManager;
        mEventBus = eventBus;
        mVerificationLevelCache = verificationLevelCache;
        // Starts with an empty User rather than null, so the first getCurrentUser call falls back
        // to the preference cache.
        mCurrentUser = new User();
        mNetworkWrapper = networkWrapper;
        mUserAvailable = false;
    }

    /**
     * Fetches the current user from the webservice
     *
     * @param shouldFetchNetworks whether the user's networks are fetched as well
     */
    public void fetchUser(boolean shouldFetchNetworks) {
        // The flag is raised before the request so that a callback arriving during the call can
        // clear it. Setting it afterwards would leave it stuck at true.
        mIsFetchingUser = true;
        mUserApiManager.fetchUser(this);

        if (shouldFetchNetworks)
            mNetworkWrapper.fetchUserNetworks(null);
    }

    /**
     * Passes this object as the callback, like fetchUser, but leaves mIsFetchingUser unchanged.
     */
    public void fetchUserWithScholarship(boolean shouldFetchNetworks, ScholarshipManager scholarshipManager) {

        mUserApiManager.fetchUserWithScholarships(this, scholarshipManager);
        if (shouldFetchNetworks)
            mNetworkWrapper.fetchUserNetworks(null);

    }

    /**
     * mUserAvailable is set before setCurrentUser, so a null user still ends up unavailable,
     * because setCurrentUser(null) resets it to false. The event is posted last, so subscribers
     * that call getCurrentUser see the new user.
     */
    @Override
    public void fetchUserSuccessful(User user) {
        mIsFetchingUser = false;
        mUserAvailable = true;
        setCurrentUser(user);

        mEventBus.post(new UserFetchedEvent());
    }

    /**
     * The fallback's result reaches getUserSuccessful, which only writes the cache. It does not
     * change mCurrentUser or mUserAvailable.
     */
    @Override
    public void fetchUserFailed() {
        mIsFetchingUser = false;
        mUserApiManager.getUser(this);
    }

    @Override
    public void getUserSuccessful(User user) {
        saveUserOnCache(user);
    }

    @Override
    public void getUserFailed() {

    }

    /**
     * A null user removes the same four keys as clearUserOnCache. Writes use apply, so they are
     * committed asynchronously.
     */
    private void saveUserOnCache(User user) {
        if (user != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            //save the user on the cache
            editor.putString("user_id", user.getId());
            editor.putString("username", user.getDisplayName());
            Gson gson = new Gson();
            // Avatar and cover are stored as JSON strings of Media and parsed back in
            // getCurrentUserFromCache.
            String media_avatar = gson.toJson(user.getAvatar(), Media.class);
            String media_cover = gson.toJson(user.getCover(), Media.class);
            editor.putString("user_avatar", media_avatar);
            editor.putString("user_cover_photo", media_cover);
            editor.apply();
        } else {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            //remove the user on cache
            editor.remove("user_id");
            editor.remove("username");
            editor.remove("user_avatar");
            editor.remove("user_cover_photo");
            editor.apply();
        }
    }

    public void clearUserOnCache() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //remove the user on cache
        editor.remove("user_id");
        editor.remove("username");
        editor.remove("user_avatar");
        editor.remove("user_cover_photo");
        editor.apply();
    }

    /**
     * Fields are read before the id check, but the whole result is discarded when no user_id is
     * cached, even if the other keys exist.
     */
    private User getCurrentUserFromCache() {
        User user = new User();
        user.setId(sharedPreferences.getString("user_id", null));
        user.setName(sharedPreferences.getString("username", null));
        String userAvatar = sharedPreferences.getString("user_avatar", null);
        String userCoverPhoto = sharedPreferences.getString("user_cover_photo", null);
        Media media_avatar = new Gson().fromJson(userAvatar, Media.class);
        Media media_cover = new Gson().fromJson(userCoverPhoto, Media.class);
        user.setAvatar(media_avatar);
        user.setCover(media_cover);
        if (user.getId() == null) return null;
        return user;
    }

    public boolean isUserAvailable() {
        return mUserAvailable;
    }

    public NetworkWrapper getNetworkWrapper() {
        return mNetworkWrapper;
    }

    /**
     * If neither the in-memory user nor the cache has an id, mCurrentUser becomes null and null is
     * returned.
     */
    public User getCurrentUser() {
        if (mCurrentUser == null || mCurrentUser.getId() == null) {
            mCurrentUser = getCurrentUserFromCache();
        }
        return mCurrentUser;
    }

    /**
     * A null user resets the state to anonymous: the cache is cleared, an empty User is held, the
     * verification level is set to ANONYMOUS and the user is marked unavailable. A non-null user
     * maps its integer authentication level to a VerificationLevel and does not change
     * mUserAvailable.
     */
    public void setCurrentUser(User currentUser) {
        mCurrentUser = currentUser;

        if (currentUser == null) {
            clearUserOnCache();
            mCurrentUser = new User();
            VerificationLevel verificationLevel = VerificationLevel.ANONYMOUS;
            mVerificationLevelCache.updateAuthenticationLevel(verificationLevel);
            mUserAvailable = false;
        } else {
            VerificationLevel verificationLevel = VerificationLevel.getVerificationLevelFromInt(currentUser.getAuthenticationLevel());
            mVerificationLevelCache.updateAuthenticationLevel(verificationLevel);
        }

        // Runs in both branches. For null it removes the already-cleared keys again, and for a
        // real user it writes the keys.
        saveUserOnCache(currentUser);
    }

    public boolean isFetchingUser() {
        return mIsFetchingUser;
    }
}
