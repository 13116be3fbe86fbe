package com.ixvelix.socialexchange.util;

import android.util.Patterns;

import java.util.regex.Matcher;

/**
 * Helpers for post text: splitting it into words, finding links in it, and formatting counts.
 */
public class StringUtil {

    /**
     * Splits on runs of whitespace, e.g. "a  b\nc" gives {"a", "b", "c"}.
     */
    public static String[] splitWords(String text) {
        return text.trim().split("\\s+");
    }

    /**
     * Returns the web url held by the last word that holds one, or null when no word does.
     */
    public static String findLastUrl(String[] words) {
        for (int i = words.length - 1; i >= 0; i--) {
            Matcher matcher = Patterns.WEB_URL.matcher(words[i]);
            if (matcher.find()) {
                return matcher.group();
            }
        }
        return null;
    }

    /**
     * Same format as {@link ViewUtil#formatCount(long)}, e.g. 1234567 gives "1,234,567".
     */
    public static String formatCount(long count) {
        return ViewUtil.formatCount(count);
    }
}
