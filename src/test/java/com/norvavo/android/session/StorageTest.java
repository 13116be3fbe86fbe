package com.norvavo.android.session;

import com.norvavo.android.Applause;
import com.norvavo.android.Log;
import com.norvavo.android.SdkTestCase;

import org.junit.Test;

import java.util.Arrays;

public class StorageTest extends SdkTestCase {

    @Test
    public void aFullPacketIsSentWhenTheNextMessageOpensANewOne() {
        startLoggedIn();
        char[] dump = new char[800 * 1024];
        Arrays.fill(dump, 'x');
        Log.w("Dump", new String(dump));
        Log.w("Checkout", "after the dump");
        await(() -> feedbackServer.messages().stream()
                .anyMatch(message -> message.getAsJsonObject("data").get("tag").getAsString().equals("Dump")));
    }

    @Test
    public void aMessageAMinuteAfterTheLastSendingIsSentAtOnce() {
        startLoggedIn();
        Applause.getClient().getActiveSession().getStorage().lastPostTime -= 60 * 1000;
        Log.w("Checkout", "a minute later");
        awaitMessage("LOG");
    }
}
