/*
 * School levels, each pairing a label string resource with a storage key. Static lookups go from
 * key to constant, from label resource to key, and from key to label resource.
 */
package com.ixvelix.socialexchange.model.enums;

import com.ixvelix.socialexchange.R;

public enum SchoolType {
    ELEMENTARY_SCHOOL(R.string.elemetary_school, "elementary_school"),
    MIDDLE_SCHOOL(R.string.middle_school, "middle_school"),
    HIGH_SCHOOL(R.string.high_school, "high_school"),
    COMMUNITY_COLLEGE(R.string.community_college, "community_college"),
    UNIVERSITY(R.string.university, "university"),
    GRADUATE_SCHOOL(R.string.graduate_school, "graduate_school");

    private int label;
    private String key;

    SchoolType(int label, String key) {
        this.label = label;
        this.key = key;
    }

    public final int getLabel() {
        return label;
    }

    /**
     * Case-sensitive key match; an unknown or null key returns null.
     */
    public static SchoolType getTypeFromKey(String key) {
        for (SchoolType type : values()) {
            if (type.getKey().equals(key)) {
                return type;
            }
        }

        return null;
    }

    /**
     * Compares resource ids, not label text, so the caller must pass the same R.string id the
     * constant was built with.
     */
    public static String getKeyFromLabel(int label) {
        for (SchoolType type : values()) {
            if (type.getLabel() == label) {
                return type.getKey();
            }
        }

        return null;
    }

    /**
     * Returns an int, so a missing key is reported as 0 instead of null; check for 0 before using
     * the result as a resource id.
     */
    public static int getLabelFromKey(String key) {
        for (SchoolType type : values()) {
            if (type.getKey().equals(key)) {
                return type.getLabel();
            }
        }

        return 0;
    }

    public final void setLabel(int label) {
        this.label = label;
    }

    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }
}
