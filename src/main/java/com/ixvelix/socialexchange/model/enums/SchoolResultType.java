/*
 * Education outcomes with a display label and a storage key, and static lookups that convert in
 * either direction.
 */
package com.ixvelix.socialexchange.model.enums;

public enum SchoolResultType {
    DIPLOMA("Diploma", "diploma"),
    SOME_COLLEGE("Some College", "some_college"),
    GRADUATED("Graduated", "graduated"),
    CERTIFICATE("Certificate", "certificate"),
    ASSOCIATES_DEGREE("Associates Degree", "associates_degree"),
    /**
     * The key here is "bachelors" without the "_degree" suffix that MASTERS_DEGREE carries, so
     * keys cannot be built from labels by rule and must go through these lookups.
     */
    BACHELORS_DEGREE("Bachelors Degree", "bachelors"),
    MASTERS_DEGREE("Masters Degree", "masters_degree"),
    PHD("PHD", "phd"),
    NA("N/A", "na");


    SchoolResultType(String label, String key) {
        this.label = label;
        this.key = key;
    }

    private String label;
    private String key;

    /**
     * Exact, case-sensitive match on the label; for example "Bachelors Degree" gives "bachelors",
     * while "bachelors degree" or null gives null.
     */
    public static String getKeyFromLabel(String label) {
        for (SchoolResultType resultType : SchoolResultType.values()) {
            if (resultType.getLabel().equals(label)) {
                return resultType.getKey();
            }
        }

        return null;
    }

    /**
     * Reverse of getKeyFromLabel: "na" gives "N/A", and an unknown key gives null.
     */
    public static String getLabelFromKey(String key) {
        for (SchoolResultType resultType : SchoolResultType.values()) {
            if (resultType.getKey().equals(key)) {
                return resultType.getLabel();
            }
        }

        return null;
    }

    public final String getLabel() {
        return label;
    }

    /**
     * Changing a label or key alters the shared constant and therefore the results of both
     * lookups.
     */
    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }
}
