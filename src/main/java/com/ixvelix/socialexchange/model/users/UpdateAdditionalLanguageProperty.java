/*
 * Carries a list of additional-language properties in a field named language, the same name
 * Profile's JSON uses for its additional languages. It can be passed between Android components as
 * a Parcelable.
 */
package com.ixvelix.socialexchange.model.users;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UpdateAdditionalLanguageProperty implements Parcelable
{

    private List<LanguageProperty> language;

    /**
     * The no-argument constructor leaves the language list null until setLanguage is called.
     */
    public UpdateAdditionalLanguageProperty() {
    }

    public void setLanguage(List<LanguageProperty> language) {
        this.language = language;
    }

    public List<LanguageProperty> getLanguage() {
        return this.language;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list as a typed list, so only its LanguageProperty entries are written.
        dest.writeTypedList(language);
    }

    protected UpdateAdditionalLanguageProperty(Parcel in) {
        this.language = new ArrayList<>();
        // createTypedArrayList builds the list from the parcel with LanguageProperty.CREATOR. If a
        // null list was written, it reads back as null.
        this.language = in.createTypedArrayList(LanguageProperty.CREATOR);
    }

    public static final Creator<UpdateAdditionalLanguageProperty> CREATOR = new Creator<UpdateAdditionalLanguageProperty>() {
        @Override
        public UpdateAdditionalLanguageProperty createFromParcel(Parcel source) {
            return new UpdateAdditionalLanguageProperty(source);
        }

        @Override
        public UpdateAdditionalLanguageProperty[] newArray(int size) {
            return new UpdateAdditionalLanguageProperty[size];
        }
    };
}
