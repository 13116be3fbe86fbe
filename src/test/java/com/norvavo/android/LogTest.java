package com.norvavo.android;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;

public class LogTest extends SdkTestCase {

    @Test
    public void logLinesFromTheServersMinimumLevelUpAreSent() {
        JsonObject configuration = new JsonObject();
        configuration.addProperty("min_log_level", "WARNING");
        application.bootstrap.add("configuration", configuration);
        startLoggedIn();
        Log.i("Checkout", "opened");
        Log.w("Checkout", "cart is empty");
        Applause.getClient().onNetworkConnection();

        JsonObject message = awaitMessage("LOG");
        assertEquals(1, feedbackServer.messages().size());
        JsonObject data = message.getAsJsonObject("data");
        assertEquals("DEBUG", data.get("type").getAsString());
        assertEquals("cart is empty", data.get("message").getAsString());
        assertEquals("Checkout", data.get("tag").getAsString());
        assertEquals("WARNING", data.get("level").getAsString());
    }
}
