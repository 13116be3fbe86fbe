/*
 * Message in the CONDITION group whose data is a condition tree parsed from a JSON string.
 */
package com.norvavo.android.messages;

import com.norvavo.android.util.Protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class ConditionMessage extends BaseMessage {

    private JSONObject conditionJson;

    /**
     * A null string throws IllegalArgumentException. Malformed JSON is ignored and leaves
     * conditionJson null, so toDataJson then returns null.
     */
    public ConditionMessage(String data) {
        if (data == null) {
            throw new IllegalArgumentException("Condition tree must not be null");
        }
        try {
            conditionJson = new JSONObject(data);
        } catch (JSONException e) {
        }
    }

    @Override
    public Protocol.MC.MessageGroup getGroup() {
        return Protocol.MC.MessageGroup.CONDITION;
    }

    @Override
    public JSONObject toDataJson() {
        return conditionJson;
    }
}
