/*
 * Base class for messages that serialize to a JSON envelope. The envelope holds the group, the
 * creation timestamp and a data object that each subclass supplies. requireSendNow defaults to
 * false.
 */
package com.norvavo.android.messages;

import com.norvavo.android.protocol.JsonModel;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.util.Common;
import com.norvavo.android.util.Protocol;

import org.json.JSONObject;

public abstract class BaseMessage implements JsonModel {

    private double timestamp;

    public BaseMessage() {
        // The timestamp records when the message object was created, not when it is sent;
        // setTimestamp can overwrite it.
        timestamp = Common.getCurrentTimestamp();
    }

    public double getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }

    public abstract Protocol.MC.MessageGroup getGroup();

    public abstract JSONObject toDataJson();

    public boolean requireSendNow() {
        return false;
    }

    @Override
    public JSONObject toJson() {
        JSONObject result = new JSONObject();

        // The output has this shape: {"group": <group>, "timestamp": <number>, "data": {...}}.
        JsonUtils.safePut(result, "group", getGroup().group);
        JsonUtils.safePut(result, "timestamp", timestamp);
        JsonUtils.safePut(result, "data", toDataJson());

        return result;
    }
}
