package com.ixvelix.socialexchange.model.scholarships;

import com.google.gson.annotations.SerializedName;

/**
 * A scholarship from GET /scholarships; hasApplied tells whether the current user has already
 * applied to it.
 */
public class Scholarship {

    private int id;

    @SerializedName("has_applied")
    private boolean hasApplied;

    public int getId() {
        return id;
    }

    public boolean isHasApplied() {
        return hasApplied;
    }
}
