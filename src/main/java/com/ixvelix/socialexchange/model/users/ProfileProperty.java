package com.ixvelix.socialexchange.model.users;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the profile properties (about me, birthday, emails, languages, ...): the property's id,
 * its dates and who may see it. profile is the privacy bitmask, 0 just me, 1 personal,
 * 2 professional, 3 both; isPublic shows it to everyone. Subclasses add the value and their own
 * CREATOR, and parcel these fields first through writeToParcel and the Parcel constructor.
 */
public class ProfileProperty implements Parcelable {

    protected Integer id;

    @SerializedName("created_at")
    protected String createdAt;

    @SerializedName("updated_at")
    protected String updatedAt;

    protected Integer profile;

    @SerializedName("is_public")
    protected boolean isPublic;

    public ProfileProperty() {
    }

    public Integer getId() {
        return id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getProfile() {
        return profile;
    }

    public void setProfile(int profile) {
        this.profile = profile;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    /**
     * The code the privacy label is drawn from: the profile bitmask 0..3, or when public -1, and
     * -2 for public together with both personal and professional.
     */
    public int getPrivacyDisplayHelper() {
        int code = profile == null ? 0 : profile;
        if (isPublic) {
            return code == 3 ? -2 : -1;
        }
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeValue(profile);
        dest.writeByte((byte) (isPublic ? 1 : 0));
    }

    protected ProfileProperty(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        createdAt = in.readString();
        updatedAt = in.readString();
        profile = (Integer) in.readValue(Integer.class.getClassLoader());
        isPublic = in.readByte() != 0;
    }
}
