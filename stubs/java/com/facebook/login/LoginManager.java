/*
 * Stand-in for the Facebook SDK's LoginManager. There is no Facebook here: the account signed in
 * on this device is the one given to setAccount (by a test or the start command). Logging in with
 * it hands a new token to the registered callback; with none set, the login is cancelled.
 */
package com.facebook.login;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import org.json.JSONObject;

import java.util.Collection;
import java.util.Date;
import java.util.UUID;

public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    private FacebookCallback<LoginResult> callback;
    private String accountUserId;
    private JSONObject accountProfile;

    public static LoginManager getInstance() {
        return instance;
    }

    /** The Facebook account of this device: its user id and its /me profile. */
    public synchronized void setAccount(String userId, JSONObject profile) {
        accountUserId = userId;
        accountProfile = profile;
    }

    @SuppressWarnings("unchecked")
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<?> callback) {
        this.callback = (FacebookCallback<LoginResult>) callback;
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        this.callback = null;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn();
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        logIn();
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public synchronized JSONObject profileOf(AccessToken token) {
        return token != null && token.getUserId().equals(accountUserId) ? accountProfile : null;
    }

    private synchronized void logIn() {
        if (callback == null) {
            return;
        }
        if (accountUserId == null) {
            callback.onCancel();
            return;
        }
        AccessToken token = new AccessToken(UUID.randomUUID().toString(), accountUserId,
                new Date(System.currentTimeMillis() + 60L * 24 * 60 * 60 * 1000));
        AccessToken.setCurrentAccessToken(token);
        callback.onSuccess(new LoginResult(token));
    }
}
