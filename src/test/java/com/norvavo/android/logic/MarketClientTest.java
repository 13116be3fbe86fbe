package com.norvavo.android.logic;

import static org.junit.Assert.assertEquals;

import com.norvavo.android.Applause;
import com.norvavo.android.HostActivity;
import com.norvavo.android.SdkTestCase;

import org.junit.Test;

public class MarketClientTest extends SdkTestCase {

    @Test
    public void aMarketBuildLogsInAnonymouslyWithoutAsking() {
        config.mode = Applause.Mode.MARKET;
        HostActivity host = startHost();
        await(() -> !feedbackServer.sessions().isEmpty());
        assertEquals("anonymous@mail.example", feedbackServer.sessions().get(0).email);
        assertEquals(host.getWindow().getDecorView(), topWindow());
    }
}
