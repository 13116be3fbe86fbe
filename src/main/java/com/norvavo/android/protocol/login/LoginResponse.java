/*
 * Holds a parsed login reply. fromJson reads the status and, only when it is OK, the session key,
 * bootstrap and test cycles. getDefault builds an OK reply locally with a generated session key, a
 * default bootstrap and no test cycles. equals and hashCode use the same four fields, so two
 * responses with equal content match.
 */
package com.norvavo.android.protocol.login;

import com.norvavo.android.common.SessionInfo;
import com.norvavo.android.protocol.model.Bootstrap;
import com.norvavo.android.session.TestCycle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Login Response wrapper.
 */
public class LoginResponse {

    public Status status;
    public String sessionKey;
    public Bootstrap bootstrap;
    public List<TestCycle> testCycles;

    /**
     * Create current login response based on json object.
     *
     * @param json login json response
     * @return {@link LoginResponse} model
     */
    public static LoginResponse fromJson(JSONObject json) {
        LoginResponse response = new LoginResponse();
        // A missing status becomes "" and so maps to UNKNOWN.
        response.status = Status.fromString(json.optString("status", ""));
        // For any status but OK the other three fields stay null, so callers must check status
        // first.
        if (response.status == Status.OK) {
            // A missing session key becomes an empty string rather than null.
            response.sessionKey = json.optString("session_key", "");
            response.bootstrap = Bootstrap.fromJSONObject(json.optJSONObject("bootstrap"));
            response.testCycles = TestCycle.fromJsonArray(json.optJSONArray("ut_test_cycles"));
        }
        return response;
    }

    public static LoginResponse getDefault() {
        LoginResponse response = new LoginResponse();
        response.status = Status.OK;
        response.sessionKey = SessionInfo.generateLocalSessionKey();
        response.bootstrap = Bootstrap.getDefault();
        // An empty mutable list, so testCycles is never null in the default reply.
        response.testCycles = new ArrayList<>();
        return response;
    }

    @Override
    public String toString() {
        return "LoginResponse{" +
                "status=" + status +
                ", sessionKey='" + sessionKey + '\'' +
                ", bootstrap=" + bootstrap +
                ", testCycles=" + testCycles +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LoginResponse that = (LoginResponse) o;

        // Each field is compared with a null check first, so two null fields count as equal.
        if (bootstrap != null ? !bootstrap.equals(that.bootstrap) : that.bootstrap != null)
            return false;
        if (sessionKey != null ? !sessionKey.equals(that.sessionKey) : that.sessionKey != null)
            return false;
        if (status != that.status) return false;
        if (testCycles != null ? !testCycles.equals(that.testCycles) : that.testCycles != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, with each null contributing 0, so equal
        // responses get equal hash codes.
        int result = 0;
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (sessionKey != null ? sessionKey.hashCode() : 0);
        result = 31 * result + (bootstrap != null ? bootstrap.hashCode() : 0);
        result = 31 * result + (testCycles != null ? testCycles.hashCode() : 0);
        return result;
    }

    public enum Status {
        OK,
        BAD_REQUEST,
        BAD_CREDENTIALS,
        BAD_APPLICATION,
        BAD_MODE,
        BAD_LIBRARY,
        BAD_ENVIRONMENT,
        APPLICATION_INACTIVE,
        TOO_MANY_DEVICES,
        BAD_CONDITION,
        BAD_TIMESTAMP,
        INTERNAL_ERROR,
        /**
         * Fallback for any status text that matches no other constant.
         */
        UNKNOWN;

        /**
         * Retrieves Status from its name, ignoring case.
         * Returns {@link Status#UNKNOWN} in any error case.
         */
        public static Status fromString(String name) {
            // Matching ignores case but not spaces: "ok" gives OK, while " ok" or null gives
            // UNKNOWN.
            if (name != null) {
                Status[] statuses = values();
                for (Status status : statuses) {
                    if (name.equalsIgnoreCase(status.name())) {
                        return status;
                    }
                }
            }
            return UNKNOWN;
        }
    }
}
