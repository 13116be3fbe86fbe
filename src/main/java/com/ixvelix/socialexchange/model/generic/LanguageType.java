package com.ixvelix.socialexchange.model.generic;

import com.google.gson.annotations.SerializedName;

/**
 * A language from GET /lists/languages. id is what a LanguageProperty stores as its value,
 * languageCode what a channel request sends, and name what lists show. checked is the client's
 * selection state and is not sent.
 */
public class LanguageType {

    private String id;

    private String name;

    @SerializedName("language_code")
    private String languageCode;

    private transient boolean checked;

    public String getId() {
        return id;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        return name;
    }
}
