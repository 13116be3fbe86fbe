/*
 * Issue message that adds optional screenshot attachments and a rating to the base message data.
 * It always asks to be sent immediately. Each instance creates a random local issue id, which goes
 * into the JSON only when attachments exist.
 */
package com.norvavo.android.messages;

import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.session.Attachment;
import com.norvavo.android.util.Protocol;
import com.norvavo.android.util.Strings;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class IssueMessage extends Message {

    private int rating = 0;
    /**
     * Generated once per instance and returned by getLocalIssueId.
     */
    private String localIssueId = Strings.randomString();

    private List<Attachment> attachments = new ArrayList<Attachment>();

    public IssueMessage(Protocol.MC.MessageType type) {
        super(type);
    }

    @Override
    public Protocol.MC.MessageGroup getGroup() {
        return Protocol.MC.MessageGroup.ISSUE;
    }

    public void addAttachment(File screenshot, File markupScreenshot) {
        attachments.add(new Attachment(screenshot, markupScreenshot));
    }

    public int getAttachmentCount() {
        return attachments.size();
    }

    /**
     * Returns a read-only view; attachments can be added only through addAttachment.
     */
    public List<Attachment> getAttachments() {
        return Collections.unmodifiableList(attachments);
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    @Override
    public JSONObject toDataJson() {
        // Starts from the type, message and debug_info fields built by Message.
        JSONObject result = super.toDataJson();
        // no attachments, don't add issue_id or num_attachments
        if (getAttachmentCount() > 0) {
            JsonUtils.safePut(result, "num_attachments", getAttachmentCount());
            JsonUtils.safePut(result, "issue_id", localIssueId);
        }

        // A rating of zero or below is left out. For example, a rating of 3 adds "rating": 3.
        if(getRating() > 0) {
            JsonUtils.safePut(result, "rating", getRating());
        }
        return result;
    }
    
    public String getLocalIssueId() {
    	return localIssueId;
    }

    /**
     * Overrides the base default of false.
     */
    @Override
    public boolean requireSendNow() {
        return true;
    }
}
