/*
 * DEBUG-type message in the LOG group that adds a tag and a level to the base message data.
 */
package com.norvavo.android.messages;

import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.util.Protocol;

import org.json.JSONObject;

public class LogMessage extends Message {

    private Protocol.MC.LogLevel level;
    private String tag;

    @Override
    public Protocol.MC.MessageGroup getGroup() {
        return Protocol.MC.MessageGroup.LOG;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Protocol.MC.LogLevel getLevel() {
        return level;
    }

    public void setLevel(String level) {
        // The string is turned into a level by Protocol.MC.LogLevel.fromString.
        this.level = Protocol.MC.LogLevel.fromString(level);
    }

    public LogMessage() {
        super(Protocol.MC.MessageType.DEBUG);
    }

    @Override
    public JSONObject toDataJson() {
        JSONObject result = super.toDataJson();

        // The tag may be null.
        JsonUtils.safePut(result, "tag", tag);
        // The level is dereferenced here, so toDataJson throws NullPointerException if setLevel
        // was never called or if fromString produced null.
        JsonUtils.safePut(result, "level", this.level.level);

        return result;
    }
}
