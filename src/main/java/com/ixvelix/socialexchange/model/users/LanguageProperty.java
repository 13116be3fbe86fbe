/*
 * A profile property holding one language, stored as the language's id string. It inherits id,
 * timestamps and profile from ProfileProperty and can travel in a Parcel.
 */
package com.ixvelix.socialexchange.model.users;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvelix.socialexchange.model.generic.LanguageType;

public class LanguageProperty extends ProfileProperty implements Parcelable {

	private String value;

	public LanguageProperty() {

	}

	public LanguageProperty(Integer id, LanguageType languageType,
			String createdAt, String updatedAt, Integer profile) {
		this.id = id;
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.profile = profile;
		// Only the id of languageType is kept, and languageType must be non-null.
		this.value = languageType.getId();
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// The superclass fields are written first, and the private Parcel constructor reads them
		// back in the same order before reading value.
		super.writeToParcel(parcel, i);

		parcel.writeString(value);
	}

	private LanguageProperty(Parcel in) {
		super(in);
		value = in.readString();
	}

	public static final Creator<LanguageProperty> CREATOR = new Creator<LanguageProperty>() {
		@Override
		public LanguageProperty createFromParcel(Parcel in) {
			return new LanguageProperty(in);
		}

		@Override
		public LanguageProperty[] newArray(int size) {
			return new LanguageProperty[size];
		}
	};

	/**
	 * Compares the stored id with either a LanguageType id or another property's value. Any other
	 * type returns false, and a null value throws NullPointerException.
	 */
	public boolean languageEquals(Object o) {
		if (o instanceof LanguageType) {
			return value.contentEquals(((LanguageType) o).getId());
		} else if (o instanceof LanguageProperty) {
			return value.equals(((LanguageProperty) o).getValue());
		}
		return false;
	}
}
