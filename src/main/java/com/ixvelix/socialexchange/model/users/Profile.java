/*
 * Holds a user's profile as Gson maps it from JSON keys such as "birthday", "address" and
 * "language": single-valued properties sit in plain fields, and repeatable ones in lists. isEmpty
 * folds eight per-section checks into one answer, and olderThan parses the birthday through
 * DateUtil before asking it for the age test. The object also travels between Android components
 * as a Parcelable, and writeToParcel and the private Parcel constructor must handle the fields in
 * exactly the same order.
 */
package com.ixvelix.socialexchange.model.users;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvelix.socialexchange.model.media.Media;
import com.ixvelix.socialexchange.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Profile implements Parcelable {


    @SerializedName(value = "birthday")
    private BirthdayProperty birthdayProperty;

    @SerializedName(value = "about_me")
    private AboutMeProperty aboutMeProperty;

    private Media avatar;

    @SerializedName(value = "address")
    private List<AddressProperty> addressPropertyList = new ArrayList<>();

    @SerializedName(value = "email")
    private List<EmailProperty> emailPropertyList = new ArrayList<>();

    @SerializedName(value = "employer")
    private List<EmployerProperty> employerPropertyList = new ArrayList<>();

    @SerializedName(value = "phone")
    private List<PhoneProperty> phonePropertyList = new ArrayList<>();

    @SerializedName(value = "school")
    private List<SchoolProperty> schoolPropertyList = new ArrayList<>();

    @SerializedName(value = "screenname")
    private List<ScreenNameProperty> screenNamePropertyList = new ArrayList<>();

    @SerializedName(value = "receive_emails")
    private NewsletterProperty newsletterProperty;

    @SerializedName(value = "searchable")
    private SearchableProperty searchableProperty;

    @SerializedName(value = "preferred_language")
    private LanguageProperty preferredLanguageProperty;

    @SerializedName(value = "language")
    private List<LanguageProperty> additionalLanguagePropertyList = new ArrayList<>();

    /**
     * Starts from true and lets any non-empty section turn it to false, so the result is true only
     * when all eight checked sections are empty. For example, a profile holding a single email and
     * nothing else returns false. The avatar, newsletter, searchable and language fields are never
     * consulted here.
     */
    public boolean isEmpty() {
        boolean isEmpty = true;

        isEmpty = aboutEmpty() ? isEmpty : false;
        isEmpty = birthdayEmpty() ? isEmpty : false;
        isEmpty = addressEmpty() ? isEmpty : false;
        isEmpty = emailEmpty() ? isEmpty : false;
        isEmpty = employerEmpty() ? isEmpty : false;
        isEmpty = phoneEmpty() ? isEmpty : false;
        isEmpty = schoolEmpty() ? isEmpty : false;
        isEmpty = screenNameEmpty() ? isEmpty : false;
        return isEmpty;
    }

    /**
     * If the birthday string does not parse, year, month and day stay 0 and are passed to DateUtil
     * as they are.
     */
    public boolean olderThan(int age) {
        int month = 0;
        int day = 0;
        int year = 0;
        Calendar cal = DateUtil.parseDate(birthdayProperty.getValue());
        if(null != cal) {
            // Calendar.MONTH counts from zero, so a March birthday reads as 2 and is shifted to 3
            // before it is handed to DateUtil.
            month = cal.get(Calendar.MONTH) + 1;
            day = cal.get(Calendar.DAY_OF_MONTH);
            year = cal.get(Calendar.YEAR);
        }
        return DateUtil.isOlderThanYears(age, year, month, day);
    }

    public boolean aboutEmpty() {
        // A section counts as empty when its property object is missing or when the property's
        // value is an empty string.
        return aboutMeProperty == null || aboutMeProperty.getValue().isEmpty();
    }

    public boolean birthdayEmpty() {
        return birthdayProperty == null || birthdayProperty.getValue().isEmpty();
    }

    public boolean addressEmpty() {
        // The list checks treat a null list, such as one cleared through its setter, the same as a
        // list with no entries.
        return addressPropertyList == null || addressPropertyList.isEmpty();
    }

    public boolean emailEmpty() {
        return emailPropertyList == null || emailPropertyList.isEmpty();
    }

    public boolean employerEmpty() {
        return employerPropertyList == null || employerPropertyList.isEmpty();
    }

    public boolean phoneEmpty() {
        return phonePropertyList == null || phonePropertyList.isEmpty();
    }

    public boolean schoolEmpty() {
        return schoolPropertyList == null || schoolPropertyList.isEmpty();
    }

    public boolean screenNameEmpty() {
        return screenNamePropertyList == null || screenNamePropertyList.isEmpty();
    }

    public BirthdayProperty getBirthdayProperty() {
        return birthdayProperty;
    }

    public void setBirthdayProperty(BirthdayProperty birthdayProperty) {
        this.birthdayProperty = birthdayProperty;
    }

    public AboutMeProperty getAboutMeProperty() {
        return aboutMeProperty;
    }

    public void setAboutMeProperty(AboutMeProperty aboutMeProperty) {
        this.aboutMeProperty = aboutMeProperty;
    }

    public Media getAvatar() {
        return avatar;
    }

    public void setAvatar(Media avatar) {
        this.avatar = avatar;
    }

    /**
     * The getters return the profile's own list objects, so any change a caller makes to a
     * returned list changes this profile.
     */
    public List<AddressProperty> getAddressPropertyList() {

        return addressPropertyList;
    }

    public void setAddressPropertyList(List<AddressProperty> addressPropertyList) {
        this.addressPropertyList = addressPropertyList;
    }

    public List<EmailProperty> getEmailPropertyList() {
        return emailPropertyList;
    }

    public void setEmailPropertyList(List<EmailProperty> emailPropertyList) {
        this.emailPropertyList = emailPropertyList;
    }

    public List<EmployerProperty> getEmployerPropertyList() {
        return employerPropertyList;
    }

    public void setEmployerPropertyList(List<EmployerProperty> employerPropertyList) {
        this.employerPropertyList = employerPropertyList;
    }

    public List<PhoneProperty> getPhonePropertyList() {
        return phonePropertyList;
    }

    public void setPhonePropertyList(List<PhoneProperty> phonePropertyList) {
        this.phonePropertyList = phonePropertyList;
    }

    public List<SchoolProperty> getSchoolPropertyList() {
        return schoolPropertyList;
    }

    public void setSchoolPropertyList(List<SchoolProperty> schoolPropertyList) {
        this.schoolPropertyList = schoolPropertyList;
    }

    public List<ScreenNameProperty> getScreenNamePropertyList() {
        return screenNamePropertyList;
    }

    public void setScreenNamePropertyList(List<ScreenNameProperty> screenNamePropertyList) {
        this.screenNamePropertyList = screenNamePropertyList;
    }

    // Used by EditProfileAdapter's remove buttons; each drops the entry from its list.
    public void removeAddressProperty(AddressProperty addressProperty) {
        // List.remove drops the first element that equals() the argument and does nothing if no
        // element matches.
        addressPropertyList.remove(addressProperty);
    }

    public void removeEmailProperty(EmailProperty emailProperty) {
        emailPropertyList.remove(emailProperty);
    }

    public void removeEmployerProperty(EmployerProperty employerProperty) {
        employerPropertyList.remove(employerProperty);
    }

    public void removePhoneProperty(PhoneProperty phoneProperty) {
        phonePropertyList.remove(phoneProperty);
    }

    public void removeSchoolProperty(SchoolProperty schoolProperty) {
        schoolPropertyList.remove(schoolProperty);
    }

    public void removeScreenNameProperty(ScreenNameProperty screenNameProperty) {
        screenNamePropertyList.remove(screenNameProperty);
    }

    public NewsletterProperty getNewsletterProperty() {
        return newsletterProperty;
    }

    public void setNewsletterProperty(NewsletterProperty newsletterProperty) {
        this.newsletterProperty = newsletterProperty;
    }

    public SearchableProperty getSearchableProperty() {
        return searchableProperty;
    }

    public void setSearchableProperty(SearchableProperty searchableProperty) {
        this.searchableProperty = searchableProperty;
    }

    public LanguageProperty getPreferredLanguageProperty() {
        return preferredLanguageProperty;
    }

    public void setPreferredLanguageProperty(LanguageProperty preferredLanguageProperty) {
        this.preferredLanguageProperty = preferredLanguageProperty;
    }

    public List<LanguageProperty> getAdditionalLanguagePropertyList() {
        return additionalLanguagePropertyList;
    }

    public void setAdditionalLanguagePropertyList(List<LanguageProperty> additionalLanguagePropertyList) {
        this.additionalLanguagePropertyList = additionalLanguagePropertyList;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null single property is written as a null marker and reads back as null. The order of
        // these writes is a contract with the Parcel constructor.
        dest.writeParcelable(birthdayProperty, 0);
        dest.writeParcelable(aboutMeProperty, 0);
        dest.writeParcelable(avatar, 0);
        dest.writeTypedList(addressPropertyList);
        dest.writeTypedList(emailPropertyList);
        dest.writeTypedList(employerPropertyList);
        dest.writeTypedList(phonePropertyList);
        dest.writeTypedList(schoolPropertyList);
        dest.writeTypedList(screenNamePropertyList);
        // The language list goes after the other lists but before the newsletter, searchable and
        // preferred-language values, and the reader must keep that same position.
        dest.writeTypedList(additionalLanguagePropertyList);
        dest.writeParcelable(newsletterProperty, 0);
        dest.writeParcelable(searchableProperty, 0);
        dest.writeParcelable(preferredLanguageProperty, 0);
    }

    /**
     * Gson calls this no-argument constructor when one is present, which is what lets the
     * empty-list initializers above take effect for parsed profiles.
     */
    public Profile() {
    }

    private Profile(Parcel in) {
        birthdayProperty = in.readParcelable(BirthdayProperty.class.getClassLoader());
        aboutMeProperty = in.readParcelable(AboutMeProperty.class.getClassLoader());
        avatar = in.readParcelable(Media.class.getClassLoader());
        // Reads into the lists the field initializers already created, in the order writeToParcel
        // wrote them.
        in.readTypedList(addressPropertyList, AddressProperty.CREATOR);
        in.readTypedList(emailPropertyList, EmailProperty.CREATOR);
        in.readTypedList(employerPropertyList, EmployerProperty.CREATOR);
        in.readTypedList(phonePropertyList, PhoneProperty.CREATOR);
        in.readTypedList(schoolPropertyList, SchoolProperty.CREATOR);
        in.readTypedList(screenNamePropertyList, ScreenNameProperty.CREATOR);
        in.readTypedList(additionalLanguagePropertyList,  LanguageProperty.CREATOR);
        newsletterProperty = in.readParcelable(NewsletterProperty.class.getClassLoader());
        searchableProperty = in.readParcelable(SearchableProperty.class.getClassLoader());
        preferredLanguageProperty = in.readParcelable(LanguageProperty.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR field by name to rebuild a Profile from a Parcel.
     */
    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {
            return new Profile(in);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };
}
