package com.norvavo.android.logic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvavo.android.SdkTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public class ConditionWatcherTest extends SdkTestCase {

    @Test
    public void networkChangesOfTheWatchedConditionsAreSent() {
        JsonArray filters = new JsonArray();
        filters.add("NETWORK");
        JsonObject configuration = new JsonObject();
        configuration.add("condition_filters", filters);
        application.bootstrap.add("configuration", configuration);
        startLoggedIn();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));

        assertEquals("{\"networking\":{\"active-interface\":\"none\"}}", awaitMessage("CONDITION").get("data").toString());
        assertEquals("Android", feedbackServer.sessions().get(0).request.getAsJsonObject("initial_condition")
                .getAsJsonObject("system").getAsJsonObject("os").get("name").getAsString());
    }
}
