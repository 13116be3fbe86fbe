/*
 * Holds the state of one test session (initial condition, session key, bootstrap and test cycle)
 * and moves it between memory, a JSONObject and a file. writeToFile stores the toJson() text, and
 * readFromFile parses it back through fromJSONObject. An empty or unparseable file falls back to
 * getDefault(). A session key that starts with a fixed prefix marks a session made by
 * generateLocalSessionKey, which isLocal reports as local.
 */
package com.norvavo.android.common;

import android.text.TextUtils;

import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.model.Bootstrap;
import com.norvavo.android.session.TestCycle;
import com.norvavo.android.util.Files;
import com.norvavo.android.util.Strings;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains all the needed session related information.  Currently contains:
 *  - initializers to start a test cycle
 *  - test cycle
 *  - session key obtained from applause
 *  - bootstrap for the test cycle
 */
public class SessionInfo {
    /**
     * These keys are shared by toJson and fromJSONObject, so renaming one changes the stored
     * format, and files written earlier would no longer yield that field.
     */
    public static final String INITIALCONDITION_KEY = "initialCondition";
    public static final String DEFAULT_INITIALCONDITION = "";
    public static final String SESSION_KEY = "sessionKey";
    public static final String BOOTSTRAP_KEY = "bootstrap";
    public static final String TEST_CYCLE_KEY = "testCycle";

    /**
     * isLocal tests for this prefix, and generateLocalSessionKey prepends it to a random string.
     */
    private static final String SESSION_LOCAL_PREFIX = "$local$";

    private static final String TAG = SessionInfo.class.getSimpleName();
    private String initialCondition = DEFAULT_INITIALCONDITION;
    private TestCycle testCycle = TestCycle.getDefault();
    private String sessionKey;
    private Bootstrap bootstrap = Bootstrap.getDefault();

    /**
     * The other fields keep their initializers; the key stays null until setSessionKey, so isLocal
     * returns false.
     */
    public SessionInfo() {
        this.sessionKey = null;
    }

    public SessionInfo(String initialCondition, String sessionKey, Bootstrap bootstrap,
                       TestCycle testCycle) {
        this.initialCondition = initialCondition;
        this.sessionKey = sessionKey;
        this.bootstrap = bootstrap;
        this.testCycle = testCycle;
    }

    /**
     * Checks if current session is local.
     *
     * @return true - session is local, false - remote.
     */
    public boolean isLocal() {
        // A null key counts as not local; for example, "$local$abc" is local and "abc" is not.
        return sessionKey != null && sessionKey.startsWith(SESSION_LOCAL_PREFIX);
    }

    /**
     * Generates local session key.
     *
     * @return key value.
     */
    public static String generateLocalSessionKey() {
        return SESSION_LOCAL_PREFIX + Strings.randomString();
    }

    public String getInitialCondition() {
        return initialCondition;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String newSessionKey) {
        // Null is rejected with IllegalArgumentException, so once a key is set it cannot be
        // cleared through this setter.
        if (newSessionKey == null) {
            throw new IllegalArgumentException("New session key cannot be null");
        }
        sessionKey = newSessionKey;
    }

    public Bootstrap getBootstrap() {
        return bootstrap;
    }

    public TestCycle getTestCycle() {
        return testCycle;
    }

    public void setTestCycle(TestCycle testCycle) {
        this.testCycle = testCycle;
    }

    /**
     * Generates SessionInfo instance form json representation of this class.
     * @param json json data to parse.
     * @return SessionInfo instance.
     */
    public static SessionInfo fromJSONObject(JSONObject json) {
        // optString returns an empty string for a missing key, so an absent session key becomes ""
        // rather than null; absent objects reach Bootstrap.fromJSONObject and TestCycle.fromJson
        // as null.
        String initialCondition = json.optString(SessionInfo.INITIALCONDITION_KEY);
        String sessionKey = json.optString(SessionInfo.SESSION_KEY);
        Bootstrap bootstrap = Bootstrap.fromJSONObject(json.optJSONObject(SessionInfo.BOOTSTRAP_KEY));
        TestCycle testCycle = TestCycle.fromJson(json.optJSONObject(SessionInfo.TEST_CYCLE_KEY));
        return new SessionInfo(initialCondition, sessionKey, bootstrap, testCycle);
    }

    /**
     * Converts SessionInfo instance to json representation.
     * @return json representation of the session info.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // If a put fails, the fields added before it are still returned.
        try {
            json.put(SessionInfo.INITIALCONDITION_KEY, initialCondition);
            // JSONObject.put with a null value removes the mapping, so a null session key is
            // written as no entry and reads back as "".
            json.put(SessionInfo.SESSION_KEY, sessionKey);
            json.put(SessionInfo.BOOTSTRAP_KEY, bootstrap.toJson());
            json.put(SessionInfo.TEST_CYCLE_KEY, testCycle.toJson());
        } catch (JSONException e) {
            // Shouldn't happen, so just ignore.
        }

        return json;
    }

    /**
     * Reads SessionInfo object from file content.
     * @param file given file to read.
     * @return SessionInfo instance.
     */
    public static SessionInfo readFromFile(File file) {
        SessionInfo result;
        String content = Files.readFile(file, 0);

        // Empty content and malformed JSON both produce defaults, so a parse failure is not
        // reported to the caller.
        if (TextUtils.isEmpty(content)) {
            result = getDefault();
        }
        else {
            try {
                result = fromJSONObject(new JSONObject(content));
            }
            catch (JSONException e) {
                result = getDefault();
            }
        }

        return result;
    }

    /**
     * Generates SessionInfo instance with default parameter values.
     * @return SessionInfo instance.
     */
    public static SessionInfo getDefault() {
        // The default has a null session key, so it is neither local nor carrying a remote key.
        return new SessionInfo(DEFAULT_INITIALCONDITION, null, Bootstrap.getDefault(), TestCycle.getDefault());
    }

    /**
     * Writes SessionInfo object to file.
     * @param file given file to write.
     */
    public void writeToFile(File file) {
        try {
            // Passing false opens the file for overwrite, so each call replaces earlier content.
            // The inner finally closes the writer even if the write fails, and IO errors are only
            // logged.
            FileWriter writer = new FileWriter(file, false);
            try {
                writer.write(toJson().toString());
            } finally {
                writer.close();
            }
        }
        catch (IOException e) {
            LibLog.e(TAG, "Could not write session info to file.");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SessionInfo that = (SessionInfo) o;

        // Each of the four fields is compared null-safely, so two nulls count as equal.
        if (bootstrap != null ? !bootstrap.equals(that.bootstrap) : that.bootstrap != null) {
            return false;
        }
        if (initialCondition != null ? !initialCondition.equals(that.initialCondition) : that.initialCondition != null) {
            return false;
        }
        if (sessionKey != null ? !sessionKey.equals(that.sessionKey) : that.sessionKey != null) {
            return false;
        }
        if (testCycle != null ? !testCycle.equals(that.testCycle) : that.testCycle != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The same four fields as equals are combined with the usual 31 multiplier, so equal
        // objects get equal hashes.
        int result = initialCondition != null ? initialCondition.hashCode() : 0;
        result = 31 * result + (testCycle != null ? testCycle.hashCode() : 0);
        result = 31 * result + (sessionKey != null ? sessionKey.hashCode() : 0);
        result = 31 * result + (bootstrap != null ? bootstrap.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SessionInfo{" +
                "initialCondition='" + initialCondition + '\'' +
                ", testCycle=" + testCycle +
                ", sessionKey='" + sessionKey + '\'' +
                ", bootstrap=" + bootstrap +
                '}';
    }
}
