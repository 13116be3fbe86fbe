/*
 * Stand-in for the Facebook SDK's CallbackManager: the login results of LoginManager are handed
 * to the callback registered with it.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // The stand-in login answers at once, so no activity result is ever pending.
                    return false;
                }
            };
        }
    }
}
