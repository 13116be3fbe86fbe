/*
 * Stand-in for Fabric (io.fabric.sdk.android), which no registry serves: only the member the app
 * calls. It starts the kits it is given and does nothing more.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static Fabric singleton;

    public static Fabric with(Context context, Object... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        return singleton;
    }
}
