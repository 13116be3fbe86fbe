package com.norvavo.android.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvavo.android.inject.AppInjector;

/**
 * Stores Applause auth data(username\password) in SharedPreferences.
 */
public class AuthStorage {
    final static String STORAGE_NAME = "auth_storage";
    final static String USERNAME = "username";
    final static String PASSWORD = "password";

    private final SharedPreferences storagePrefs = AppInjector.getInstance(Context.class)
            .getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);

    /**
     * Sets Applause username and password.
     * @param user_name username,
     * @param password password.
     */
    public void setAuth(CharSequence user_name, CharSequence password) {
        if (user_name == null || user_name.length() == 0) {
           return;
        }

       SharedPreferences.Editor edit = storagePrefs.edit();
        edit.putString(USERNAME, user_name.toString());
        if (password != null && password.length() > 0) {
            edit.putString(PASSWORD, password.toString());
        } else if (!user_name.toString().equals(getUsername())) {
            edit.remove(PASSWORD);
        }

        edit.commit();
    }

    /**
     * @return Applause username, may be empty.
     */
    public String getUsername() {
        return storagePrefs.getString(USERNAME, "");
    }

    /**
     * @return Applause password, may be empty.
     */
    public String getPassword() {
        return storagePrefs.getString(PASSWORD, "");
    }

    /**
     * Removes saved Applause auth information.
     */
    public void clean() {
        SharedPreferences.Editor edit = storagePrefs.edit();
        edit.remove(USERNAME);
        edit.remove(PASSWORD);
        edit.commit();
    }
}
