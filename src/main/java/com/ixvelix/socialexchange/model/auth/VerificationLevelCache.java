/*
 * Keeps four verification flags in memory, loaded from SharedPreferences at construction and
 * written back together after every change. updateAuthenticationLevel sets the email, phone and
 * credit flags cumulatively from a level. getVerificationLevel turns them back into a level by
 * counting how many are set, and returns ANONYMOUS while the session cache holds no unexpired
 * session. The phone-verification-requested flag is stored alongside but never counted.
 */
package com.ixvelix.socialexchange.model.auth;

import android.content.SharedPreferences;

import com.ixvelix.socialexchange.model.enums.VerificationLevel;

public class VerificationLevelCache {

    private final SharedPreferences mSharedPreferences;
    private final SessionCache mSessionCache;

    private boolean mEmailVerified;
    private boolean mPhoneVerificaitonRequested;
    private boolean mPhoneVerified;
    private boolean mCreditVerified;

    public VerificationLevelCache(SessionCache sessionCache, SharedPreferences sharedPreferences) {
        mSessionCache = sessionCache;
        mSharedPreferences = sharedPreferences;
        mEmailVerified = mSharedPreferences.getBoolean("emailVerified", false);
        mPhoneVerificaitonRequested = mSharedPreferences.getBoolean("phoneVerificationRequested", false);
        mPhoneVerified = mSharedPreferences.getBoolean("phoneVerified", false);
        mCreditVerified = mSharedPreferences.getBoolean("creditVerified", false);
    }

    /**
     * Each level implies those below it: PHONE sets email and phone but clears credit. The
     * requested flag is left untouched, and a value matching no case changes and writes nothing.
     */
    public void updateAuthenticationLevel(VerificationLevel verificationLevel) {
        switch (verificationLevel)
        {
            case ANONYMOUS:
                mEmailVerified = false;
                mPhoneVerified = false;
                mCreditVerified = false;
                writeToPref();
                break;
            case EMAIL:
                mEmailVerified = true;
                mPhoneVerified = false;
                mCreditVerified = false;
                writeToPref();
                break;
            case PHONE:
                mEmailVerified = true;
                mPhoneVerified = true;
                mCreditVerified = false;
                writeToPref();
                break;
            case CREDIT:
                mEmailVerified = true;
                mPhoneVerified = true;
                mCreditVerified = true;
                writeToPref();
                break;
        }
    }

    public VerificationLevel getVerificationLevel() {
        // Expiry is checked first, so the stored flags are ignored once the session has expired or
        // is absent.
        if (!mSessionCache.isSessionValid()) return VerificationLevel.ANONYMOUS;

        // The level is the count of set flags, not which ones are set: email and credit set with
        // phone unset gives 2, the same as email plus phone.
        int verificationLevel = 0;

        if (mEmailVerified) verificationLevel += 1;
        if(mPhoneVerified) verificationLevel += 1;
        if(mCreditVerified) verificationLevel += 1;

        return VerificationLevel.getVerificationLevelFromInt(verificationLevel);
    }

    /**
     * All four keys are written each time, so one setter call also re-persists the other flags'
     * current in-memory values.
     */
    private void writeToPref() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean("emailVerified", mEmailVerified);
        editor.putBoolean("phoneVerificationRequested", mPhoneVerificaitonRequested);
        editor.putBoolean("phoneVerified", mPhoneVerified);
        editor.putBoolean("creditVerified", mCreditVerified);
        editor.apply();
    }

    public boolean isPhoneVerificaitonRequested() {
        return mPhoneVerificaitonRequested;
    }

    public void setPhoneVerificationRequested(boolean phoneVerificationRequested) {
        mPhoneVerificaitonRequested = phoneVerificationRequested;
        writeToPref();
    }

    public void setEmailVerified(boolean emailVerified) {
        mEmailVerified = emailVerified;
        writeToPref();
    }

    public void setPhoneVerified(boolean phoneVerified) {
        mPhoneVerified = phoneVerified;
        writeToPref();
    }

    public void setCreditVerified(boolean creditVerified) {
        mCreditVerified = creditVerified;
        writeToPref();
    }
}
