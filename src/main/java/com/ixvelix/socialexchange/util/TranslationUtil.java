/*
 * Adds a "language" query parameter to a given URL, taking its value from the translation_language
 * string resource, so it follows the context's resource configuration.
 */
package com.ixvelix.socialexchange.util;

import android.content.Context;
import android.net.Uri;

import com.ixvelix.socialexchange.R;

/**
 * Helper class for translations.
 */
public class TranslationUtil {

    /**
     * Builds a translation url.
     */
    public static String buildTranslationUrl (Context context, String baseUrl) {
        final String language = context.getString(R.string.translation_language);

        return Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter("language", language)
                .build()
                .toString();
    }
}
