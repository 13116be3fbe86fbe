package com.ixvelix.socialexchange.model.auth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the Facebook sign-up (POST /api/users): the Facebook login data plus the profile read
 * from the Graph API. birthday is sent as "yyyy-MM-dd". Serializable because it is passed in
 * Bundles between the login and registration screens.
 */
public class LoginRegisterWithFacebook implements Serializable {

    @SerializedName("auth_response")
    private LoginWithFacebook authResponse;

    @SerializedName("user_id")
    private String userId;

    private boolean verified;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    private String gender;

    private String birthday;

    private String email;

    private String password;

    @SerializedName("profile_picture_url")
    private String profilePictureUrl;

    @SerializedName("cover_photo_url")
    private String coverPhotoUrl;

    @SerializedName("client_key")
    private String clientKey;

    public LoginRegisterWithFacebook() {
    }

    public LoginRegisterWithFacebook(LoginWithFacebook authResponse, String userId, boolean verified,
                                     String firstName, String lastName, String gender, String birthday,
                                     String email, String password, String profilePictureUrl,
                                     String coverPhotoUrl, String clientKey) {
        this.authResponse = authResponse;
        this.userId = userId;
        this.verified = verified;
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.birthday = birthday;
        this.email = email;
        this.password = password;
        this.profilePictureUrl = profilePictureUrl;
        this.coverPhotoUrl = coverPhotoUrl;
        this.clientKey = clientKey;
    }

    public LoginWithFacebook getAuthResponse() {
        return authResponse;
    }

    public void setAuthResponse(LoginWithFacebook authResponse) {
        this.authResponse = authResponse;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
