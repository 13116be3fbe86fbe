/*
 * Holds an invitation in final fields, which Gson names "url" for the referrer and "email" for the
 * addresses. The list is kept as passed in, so later changes made by the caller show through.
 */
package com.ixvelix.socialexchange.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmailInvitation {
    @SerializedName("url")
    private final String referrerUrl;
    @SerializedName("email")
    private final List<CharSequence> emailAddresses;

    public EmailInvitation(List<CharSequence> emailAddresses, String referrerUrl) {
        this.emailAddresses = emailAddresses;
        this.referrerUrl = referrerUrl;
    }

    public String getReferrerUrl() {
        return referrerUrl;
    }

    public List<CharSequence> getEmailAddresses() {
        return emailAddresses;
    }
}
