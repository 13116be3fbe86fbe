package com.norvavo.android.conditions;

import android.content.Context;

import com.norvavo.android.Applause;
import com.norvavo.android.common.Tree;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.protocol.JsonUtils;

import org.json.JSONObject;

/**
 * The Condition class is the base for gathering system information.
 * 
 */
public abstract class Condition {

    private Context context;

    /**
     * Gets android context
     * 
     * @return context
     */
    public Context getContext() {
        return context;
    }

    /**
     * Default constructor
     * 
     * @param context android context object
     */
    public Condition(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        this.context = context;
    }

    /**
     * Gets all conditions from all conditions factories
     * 
     * @param context activity context
     * @return map of conditions categories where the key is the category and the value is the
     *         condition item and value
     */
    public static JSONObject getFullCondition(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }

        Configuration config = AppInjector.getInstance(Configuration.class);

        JSONObject result = new JSONObject();

        // Location, networking, telephony and system are built fresh on every call; location is
        // formatted through asTree before toJson. Build comes from the injector.
        LocationCondition locationCondition = new LocationCondition(context);
        locationCondition.asTree();
        JsonUtils.safePut(result, "location", locationCondition.toJson());
        JsonUtils.safePut(result, "networking", new NetworkingCondition(context).toJson());
        JsonUtils.safePut(result, "telephony", new TelephonyCondition(context).toJson());
        JsonUtils.safePut(result, "system", new SystemCondition(context).toJson());
        JsonUtils.safePut(result, "build", AppInjector.getInstance(BuildCondition.class).toJson());

        // only fetch screen and power conditions in Qa mode
        if (config.mode == Applause.Mode.QA) {
            // Screen and power are acquired explicitly here, because PowerCondition's constructor
            // collects nothing.
            ScreenCondition screenFactory = new ScreenCondition(context);
            screenFactory.acquire();
            JsonUtils.safePut(result, "screen", screenFactory.toJson());

            PowerCondition powerFactory = new PowerCondition(context);
            powerFactory.acquire();
            JsonUtils.safePut(result, "power", powerFactory.toJson());
        }

        return result;
    }

    /**
     * Gets the tree representation for each condition
     * 
     * @return the tree of all acquired conditions
     */
    public abstract Tree asTree();

}
