package com.norvavo.android.common;

import android.content.Context;

import com.norvavo.android.R;

import com.google.inject.Inject;

/**
 * Provides SDK version properties.
 */
public class SdkProperties {
    @Inject
    Context context;

    /**
     * @return SDK version as number.
     */
    public int getVersionNumber() {
        String version = context.getString(R.string.applause_library_version);
        return parseVersion(version);
    }

    /**
     * @return SDK version as text.
     */
    public String getVersionName() {
        return getVersionName(context.getString(R.string.applause_library_version));
    }

    public String getVariant() {
        return context.getString(R.string.applause_default_variant);
    }

    /**
     * Converts given version name to version number and returns it.
     *
     * @param version version as string.
     * @return Version number.
     */
    int parseVersion(String version) {
        version = version.replace(".", "");
        version = version.replace("-SNAPSHOT", "");
        return Integer.parseInt(version);
    }

    /**
     * Generates full token name from given version.
     *
     * @param version given SDK version
     * @return generated names.
     */
    String getVersionName(String version) {
        return context.getString(R.string.applause_library_name, version);
    }

}
