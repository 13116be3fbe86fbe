/*
 * Wraps one NewsletterProperty so that Gson maps it to the JSON key named in @SerializedName
 * instead of the field name.
 */
package com.ixvelix.socialexchange.model.users;

import com.google.gson.annotations.SerializedName;

public class NewsletterPropertyWrapper {

    @SerializedName("receieve_emails")
    private NewsletterProperty receiveEmails;

    public NewsletterPropertyWrapper(NewsletterProperty receiveEmails){
        this.receiveEmails = receiveEmails;
    }

    public NewsletterProperty getReceiveEmails() {
        return receiveEmails;
    }

    public void setReceiveEmails(NewsletterProperty receiveEmails) {
        this.receiveEmails = receiveEmails;
    }

}
