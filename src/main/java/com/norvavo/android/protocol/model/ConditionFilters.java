package com.norvavo.android.protocol.model;

import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.util.Protocol;

import java.util.EnumSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Which log levels are sent and which device conditions are watched.
 */
public class ConditionFilters {

    public enum Filter {
        SCREEN, POWER, LOCATION, NETWORK, TELEPHONY, SYSTEM
    }

    private final Protocol.MC.LogLevel minLogLevel;
    private final EnumSet<Filter> conditionFilter;

    public ConditionFilters(Protocol.MC.LogLevel minLogLevel, EnumSet<Filter> conditionFilter) {
        this.minLogLevel = minLogLevel;
        this.conditionFilter = conditionFilter;
    }

    /** True when level ranks at or above the minimum, e.g. WARNING against INFO. */
    public static boolean isLevelAtLeast(String level, Protocol.MC.LogLevel minimum) {
        return Protocol.MC.LogLevel.fromString(level).ordinal() >= minimum.ordinal();
    }

    public Protocol.MC.LogLevel getMinLogLevel() {
        return minLogLevel;
    }

    public EnumSet<Filter> getConditionFilter() {
        return conditionFilter;
    }

    /** {min_log_level, condition_filters: [...]}; a missing level is VERBOSE, unknown filters are left out. */
    public static ConditionFilters fromJson(JSONObject json) {
        EnumSet<Filter> filters = EnumSet.noneOf(Filter.class);
        JSONArray names = json == null ? null : json.optJSONArray("condition_filters");
        for (int i = 0; names != null && i < names.length(); i++) {
            for (Filter filter : Filter.values()) {
                if (filter.name().equalsIgnoreCase(names.optString(i))) {
                    filters.add(filter);
                }
            }
        }
        return new ConditionFilters(Protocol.MC.LogLevel.fromString(json == null ? null : json.optString("min_log_level")), filters);
    }

    public JSONObject toJson() {
        JSONArray filters = new JSONArray();
        for (Filter filter : conditionFilter) {
            filters.put(filter.name());
        }
        JSONObject json = new JSONObject();
        JsonUtils.safePut(json, "min_log_level", minLogLevel.level);
        JsonUtils.safePut(json, "condition_filters", filters);
        return json;
    }
}
