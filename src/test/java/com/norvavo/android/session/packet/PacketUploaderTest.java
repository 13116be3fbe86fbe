package com.norvavo.android.session.packet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.norvavo.android.Applause;
import com.norvavo.android.Log;
import com.norvavo.android.SdkTestCase;
import com.norvavo.android.session.Storage;
import com.norvavo.android.session.TestCycle;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

import norvavo.FeedbackServer;

public class PacketUploaderTest extends SdkTestCase {

    @Test
    public void aPacketIsTheSessionsKeyAndItsCommaTerminatedMessagesWithTheChosenCycle() throws Exception {
        startLoggedIn();
        Storage storage = Applause.getClient().getActiveSession().getStorage();
        PacketUploader uploader = new PacketUploader(storage);
        uploader.sessionInfo = storage.readSessionInfoFromDisk();
        JSONArray messages = uploader.formatMessagesArray("{\"a\":1},\n{\"b\":2},\n", null);
        JSONObject packet = new JSONObject(uploader.formatRequestJson(messages, new File("messages_1")));
        assertEquals("{\"packet_id\":\"messages_1\",\"session_key\":\"" + feedbackServer.sessions().get(0).key
                + "\",\"messages\":[{\"a\":1},{\"b\":2}]}", packet.toString());

        uploader.sessionInfo.setTestCycle(new TestCycle(8, "Search"));
        assertEquals(8, new JSONObject(uploader.formatRequestJson(messages, new File("messages_1"))).getInt("ut_test_cycle_id"));
    }

    @Test
    public void aPacketTheServerDidNotAnswerIsSentAgainAtTheNextFlush() throws Exception {
        startLoggedIn();
        try (ServerSocket dropping = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            dropping.setSoTimeout(10000);
            config.serverURL = "http://127.0.0.1:" + dropping.getLocalPort();
            Log.w("Checkout", "sent the second time");
            Applause.getClient().onNetworkConnection();
            dropping.accept().close();
        }
        config.serverURL = feedbackServer.url();
        Applause.getClient().onNetworkConnection();
        assertEquals("sent the second time", awaitMessage("LOG").getAsJsonObject("data").get("message").getAsString());
    }

    @Test
    public void aPacketOfASessionTheServerDoesNotKnowIsDropped() throws Exception {
        startLoggedIn();
        FeedbackServer other = FeedbackServer.start();
        config.serverURL = other.url();
        Log.w("Checkout", "for a session the server lost");
        Storage storage = Applause.getClient().getActiveSession().getStorage();
        storage.flushPackets();
        await(() -> storage.getMessageFiles().length == 0);
        assertFalse(other.messages().iterator().hasNext());
        other.stop();
    }
}
