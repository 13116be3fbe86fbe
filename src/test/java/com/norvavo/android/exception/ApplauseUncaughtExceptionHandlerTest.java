package com.norvavo.android.exception;

import static org.junit.Assert.assertEquals;

import com.norvavo.android.SdkTestCase;
import com.norvavo.android.session.Storage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ApplauseUncaughtExceptionHandlerTest extends SdkTestCase {

    @Test
    public void aCrashIsSentInItsSessionAtTheNextStart() throws Exception {
        startLoggedIn();
        Thread checkout = new Thread(() -> {
            throw new IllegalStateException("cart is null");
        });
        checkout.start();
        checkout.join();
        await(() -> Storage.listCrashedSessions(RuntimeEnvironment.getApplication()).length > 0);

        restart();
        assertEquals("java.lang.IllegalStateException -> cart is null",
                awaitMessage("CRASH").getAsJsonObject("data").get("message").getAsString());
        assertEquals(1, feedbackServer.sessions().get(0).messages.size());
    }
}
