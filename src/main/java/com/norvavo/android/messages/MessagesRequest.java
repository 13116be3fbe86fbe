/*
 * Request whose body is a JSON string that was serialized in advance and is returned by toJson
 * unchanged.
 */
package com.norvavo.android.messages;

import com.norvavo.android.protocol.Request;

public class MessagesRequest implements Request {

    String json;

    public MessagesRequest(String json) {
        this.json = json;
    }

    @Override
    public String toJson() {
        return json;
    }

}
