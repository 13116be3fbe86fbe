/*
 * Constructed from an Activity that it does not keep; declares no other members.
 */
package com.ixvelix.socialexchange.analytics;

import android.app.Activity;

public class BugReporter {

    public BugReporter(Activity activity) {
    }
}
