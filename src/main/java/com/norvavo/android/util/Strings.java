package com.norvavo.android.util;

import java.nio.charset.Charset;
import java.util.UUID;

public final class Strings {

    private Strings() {
    }

    /** 32 random hex digits; no '_', so it can stand between the '_'-separated parts of a file name. */
    public static String randomString() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The UTF-8 length of the text; 0 for null. */
    public static int countBytes(String text) {
        return text == null ? 0 : text.getBytes(Charset.forName("UTF-8")).length;
    }
}
