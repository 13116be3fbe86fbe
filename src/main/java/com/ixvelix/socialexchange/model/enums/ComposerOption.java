/*
 * Links composer buttons to string tags so a view tag can be turned back into an option.
 */
package com.ixvelix.socialexchange.model.enums;

public enum ComposerOption {
    PLUS("plus"),
    TEXT("textButton"),
    CAMERA("cameraButton"),
    DEFAULT("");

    private String tag;

    private ComposerOption(String tag) {
        this.tag = tag;
    }

    /**
     * The comparison runs on the constant's String, so a null tag or one that is not a String
     * never matches and gives null; an empty string gives DEFAULT.
     */
    public static ComposerOption composerOptionFromTag(Object tag) {
        for (final ComposerOption composerOption : values()) {
            if (composerOption.getTag().equals(tag)) {
                return composerOption;
            }
        }

        return null;
    }

    public final String getTag() {
        return tag;
    }
}
