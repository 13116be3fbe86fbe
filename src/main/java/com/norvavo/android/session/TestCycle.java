/*
 * Holds a test cycle as an integer id and a name, and converts it to and from org.json objects.
 * The pair (-1, "") acts as the default cycle and is also what fromJson returns when it cannot
 * read its input. Array parsing drops bad entries instead of throwing. equals and hashCode compare
 * both fields, so a cycle can be tested against getDefault() by value.
 */
package com.norvavo.android.session;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestCycle implements Serializable {
    private static final long serialVersionUID = 1L;

    int id;
    String name;

    @Override
    public String toString() {
        return "TestCycle [id=" + id + ", name=" + name + "]";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TestCycle(int id, String name) {
        this.id = id;
        this.name = name;
    }
    
    /**
     * A null array gives an empty list, and any element without an int id and a string name is
     * skipped. For example [{"id":3,"name":"A"},{"id":"x"}] yields a single cycle (3, "A").
     */
    public static List<TestCycle> fromJsonArray(JSONArray arr) {
        List<TestCycle> result = new ArrayList<TestCycle>();
        if (arr != null) {
            for (int i = 0; i < arr.length(); ++i) {
                try {
                    JSONObject obj = arr.getJSONObject(i);
                    TestCycle tc = new TestCycle(obj.getInt("id"), obj.getString("name"));
                    result.add(tc);
                } catch (JSONException e) {
                    // If what we get from backend is wrong, it is hers fault and we shouldn't crash the whole process
                }
            }
        }
        return result;
    }
    
	public static TestCycle getDefault() {
		return new TestCycle(-1, "");
	}

    public static TestCycle fromJson(JSONObject obj) {
        // Starts from the default so that null input, or a failed getInt/getString, returns (-1,
        // "") rather than null.
        TestCycle result = new TestCycle(-1, "");
        if (obj == null) {
            return result;
        }
        try {
            result = new TestCycle(obj.getInt("id"), obj.getString("name"));
        } catch (JSONException e) {
            // If what we get from backend is wrong, it is hers fault and we shouldn't crash the whole process
        }
        return result;
    }
    
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put("id", getId());
            result.put("name", getName());
        } catch (JSONException e) {
            // This shouldn't actually happen
        }
        return result;
    }

    /**
     * Names are compared null-safely, so two cycles with the same id and both names null count as
     * equal.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TestCycle testCycle = (TestCycle) o;

        if (id != testCycle.id) return false;
        if (name != null ? !name.equals(testCycle.name) : testCycle.name != null) return false;

        return true;
    }

    /**
     * Combines the same two fields that equals compares, keeping equal cycles on equal hashes.
     */
    @Override public int hashCode() {
        int result = id;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
