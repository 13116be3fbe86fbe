/*
 * Base class for typed messages. It holds a type, a text and optional debug info, and serializes
 * them as the data object that BaseMessage wraps.
 */
package com.norvavo.android.messages;

import com.norvavo.android.common.DebugInfo;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.util.Protocol;

import org.json.JSONObject;

public abstract class Message extends BaseMessage {

    protected Protocol.MC.MessageType type;
    protected String message;
    private DebugInfo debugInfo = null;

    public Message(Protocol.MC.MessageType messageType) {
        type = messageType;
    }

    public Protocol.MC.MessageType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DebugInfo getDebugInfo() {
        return debugInfo;
    }

    public void setDebugInfo(DebugInfo debugInfo) {
        this.debugInfo = debugInfo;
    }

    @Override
    public JSONObject toDataJson() {
        JSONObject result = new JSONObject();

        // The type is written using its toString form.
        JsonUtils.safePut(result, "type", type.toString());
        JsonUtils.safePut(result, "message", message);
        // The debug_info key is present only when debug info has been set.
        if (debugInfo != null) {
            JsonUtils.safePut(result, "debug_info", debugInfo.toJson());
        }

        return result;
    }
}
