/*
 * Keeps the current session in memory and mirrors its tokens, scope, type and expiry into a
 * SharedPreferences file injected under the name "token", along with a retry delay. The
 * constructor reloads a stored session. setSession computes the absolute expiry, persists it,
 * resets the retry delay and schedules a refresh alarm for that time. clearSessionCache cancels
 * the alarm and wipes the stored keys. Only the session itself goes into a Parcel.
 */
package com.ixvelix.socialexchange.model.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.dagger.Named;
import com.ixvelix.socialexchange.reauth.AlarmHelper;

import java.util.Calendar;

import javax.inject.Inject;

public class SessionCache implements Parcelable {

    @Inject
    @Named("token")
    SharedPreferences mSharedPreferences;

    @Inject
    Context mContext;

    private Session session;
    /**
     * Starting retry delay; setSession writes it back, and getRetryDelay returns it when no value
     * is stored.
     */
    public static final long INITIAL_RETRY_TIME = 2000;

    public Session getSession() {
        return session;
    }

    /**
     * The session must be non-null. The expiry is computed before writeToPref so the stored
     * expiresAt is the new absolute value, and the alarm is scheduled last from that same value.
     */
    public void setSession(Session session) {
        this.session = session;
        setExpiresAt();
        writeToPref();
        setRetryDelay(INITIAL_RETRY_TIME);
        AlarmHelper.scheduleRefreshAlarm(mContext, session.getExpiresAt());
    }

    public SessionCache() {
        // Injection must come first because the reads below use mSharedPreferences. If reading
        // fails, the exception is logged and the session stays null, so the cache starts logged
        // out.
        Injector.inject(this);
        try {
            String accessToken = mSharedPreferences.getString("accessToken", null);

            if (accessToken != null) {
                String scope = mSharedPreferences.getString("scope", null);
                String tokenType = mSharedPreferences.getString("tokenType", null);
                String refreshToken = mSharedPreferences.getString("refreshToken", null);
                // Missing expiry keys default to 0, so a restored session with no stored expiresAt
                // counts as expired in isSessionValid.
                int expiresIn = mSharedPreferences.getInt("expiresIn", 0);
                long expiresAt = mSharedPreferences.getLong("expiresAt", 0);

                session = new Session(accessToken, expiresIn, refreshToken, scope, tokenType, expiresAt);
            }
        }
        catch (Exception e) {
            Log.d("SessionHelper", "exception getting prefs");
        }
    }

    public boolean isSessionAuthenticated() {
        return session != null && session.getAccessToken() != null;
    }

    /**
     * Compares the absolute expiry with the device clock: with expiresAt 1000 and now 2000 this
     * returns false. Unlike isSessionAuthenticated, it does not check for a token.
     */
    public boolean isSessionValid() {

        if (session == null)
            return false;

        Long now = Calendar.getInstance().getTimeInMillis();
        return session.getExpiresAt() > now;
    }

    public long getRetryDelay() {
        return mSharedPreferences.getLong("retryDelay", INITIAL_RETRY_TIME);
    }

    public void setRetryDelay(long newRetryDelay) {
        mSharedPreferences.edit()
                .putLong("retryDelay", newRetryDelay)
                .apply();
    }

    public void clearSessionCache() {
        AlarmHelper.cancelRefreshAlarm(mContext);
        session = null;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove("accessToken");
        editor.remove("scope");
        editor.remove("tokenType");
        editor.remove("refreshToken");
        editor.remove("expiresIn");
        editor.remove("expiresAt");
        editor.remove("retryDelay");
        // These are the key names VerificationLevelCache writes; removing them here affects it
        // only when both classes share this preferences file.
        editor.remove("phoneVerificationRequested");
        editor.remove("creditVerified");
        editor.remove("emailVerified");
        editor.remove("phoneVerified");
        editor.remove("phoneVerificationRequested");
        editor.apply();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the session is parceled; the Parcel constructor below restores it without running
        // injection.
        dest.writeParcelable(session, 0);
    }

    private void writeToPref() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("accessToken", session.getAccessToken());
        editor.putString("scope", session.getScope());
        editor.putString("tokenType", session.getTokenType());
        editor.putString("refreshToken", session.getRefreshToken());
        // A null expiresIn removes the stored key, so a later load reads the default 0 rather than
        // an old value.
        if (session.getExpiresIn() != null)
            editor.putInt("expiresIn", session.getExpiresIn());
        else
            editor.remove("expiresIn");
        editor.putLong("expiresAt", session.getExpiresAt());
        editor.apply();
    }
    private void setExpiresAt() {
        // expiresIn is in seconds and becomes an absolute millisecond time: 3600 at now =
        // 1,000,000 gives 4,600,000. With a null expiresIn, the session's existing expiresAt is
        // kept.
        if (session.getExpiresIn() != null) {
            long now = Calendar.getInstance().getTimeInMillis();
            session.setExpiresAt(now + (session.getExpiresIn() * 1000));
        }
    }

    private SessionCache(Parcel in) {
        session = in.readParcelable(Session.class.getClassLoader());
    }

    public static final Creator<SessionCache> CREATOR = new Creator<SessionCache>() {
        @Override
        public SessionCache createFromParcel(Parcel in) {
            return new SessionCache(in);
        }

        @Override
        public SessionCache[] newArray(int size) {
            return new SessionCache[size];
        }
    };
}
