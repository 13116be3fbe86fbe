package com.ixvelix.socialexchange.model.users;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the email sign-up (POST /users). birthday is "yyyy-MM-dd"; mobile marks a sign-up from
 * the app.
 */
public class RegistrationRequest {

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    private String email;

    private String password;

    private String birthday;

    private String gender;

    private boolean mobile;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMobile(boolean mobile) {
        this.mobile = mobile;
    }
}
