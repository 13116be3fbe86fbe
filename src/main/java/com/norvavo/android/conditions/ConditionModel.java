package com.norvavo.android.conditions;

import com.norvavo.android.protocol.JsonModel;

import org.json.JSONObject;

public interface ConditionModel extends JsonModel {

    /** A null model */
    ConditionModel NULL_MODEL = new ConditionModel() {
        @Override
        public final void acquire() {
            // No-op
        }

        // Always hands back the shared NULL object, so this model collects and reports nothing.
        @Override
        public final JSONObject toJson() {
            return NULL;
        }
    };

    /** Acquire all values from the system or implementation-specific as needed */
    void acquire();
}
