/*
 * Sends a session's message packet files to the server on one background thread, then deletes a
 * packet once the outcome calls for it. For each queued file it reads the session info from disk
 * and wraps the packet's messages in a request with the packet id, the session key and an optional
 * test cycle id. It posts the request through ApiInterface with the credentials taken when the
 * file was queued. On an OK reply it uploads the screenshot attachments listed in upload_urls. The
 * shared sessionInfo field is set by sendPacket before formatRequestJson and processPacketResponse
 * read it.
 */
package com.norvavo.android.session.packet;

import android.text.TextUtils;
import android.util.Log;

import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.common.SessionInfo;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.session.Attachment;
import com.norvavo.android.session.Storage;
import com.norvavo.android.session.TestCycle;
import com.norvavo.android.util.Files;
import com.norvavo.android.util.Network;
import com.norvavo.android.util.Protocol;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PacketUploader {

	/** Log tag. */
	private static final String TAG = PacketUploader.class.getSimpleName();

	private final AuthStorage authStorage;

    ApiInterface apiInterface;

    /**
     * Copies the username and password when the packet is queued, so a queued packet keeps those
     * credentials even if AuthStorage changes before it runs.
     */
    class PacketSenderRunnable implements Runnable {
        String email;
        String password;
        File packet;

        PacketSenderRunnable(String email, String password, File packet) {
            this.email = email;
            this.password = password;
            this.packet = packet;
        }

        @Override
        public void run() {
            sendPacket(packet, email, password);
        }
    }

    Storage storage;
    /**
     * Written by sendPacket for each packet and then read by the request and response helpers. It
     * holds the value from the last packet read.
     */
    SessionInfo sessionInfo = null;
    ExecutorService executorService;

    public PacketUploader(Storage storage) {
        // A single-thread executor sends queued packets one at a time, in the order put() was
        // called.
        executorService = Executors.newSingleThreadExecutor();
        this.storage = storage;
        authStorage = AppInjector.getInstance(AuthStorage.class);
        apiInterface = AppInjector.getInstance(ApiInterface.class);
    }

    public void put(File queuePacket) {
        executorService.execute(new PacketSenderRunnable(authStorage.getUsername(), authStorage.getPassword(), queuePacket));
    }

    /**
     * Returns true only when the server's reply was handled and the packet was deleted. A null
     * packet is ignored.
     */
    private boolean sendPacket(File packet, String email, String apiKey) {
        boolean result = false;
        if (packet != null) {
            sessionInfo = storage.readSessionInfoFromDisk();
            if (sessionInfo.isLocal()) {
                // The server never gave a local key, so the packet stays on disk until the session
                // is switched online or uploaded at a later start.
                LibLog.d(TAG, "Session " + sessionInfo.getSessionKey() + " is local; keeping packet " + packet);
                return result;
            }
            String requestJson = buildPacketRequest(packet);
           if (requestJson == null) {
              LibLog.e(TAG, "Unable to build packet request for " + packet);
              // A packet that is empty, or whose request cannot be formatted, is deleted rather
              // than kept for a retry.
              storage.discardPackets(packet);
           } else {
               JSONObject jsonObject = sendPacketRequest(requestJson, email, apiKey);
               // Null means the API call threw ApiException. The file stays on disk, so the next
               // flushPackets queues it again.
               if (jsonObject == null) {
                   LibLog.e(TAG, "Error while sending packet " + packet + "; will try again later");
               } else {
                   result = processPacketResponse(jsonObject, packet);
                   // Deletion depends only on processPacketResponse: OK with all attachments
                   // uploaded, or BAD_SESSION.
                   if (result == true) {
                       storage.discardPackets(packet);
                   }
               }
           }
       }
        return result;
    }

    private String buildPacketRequest(File packet) {
        String requestJson = null;
        String packetContents = Files.readFile(packet, 0L);
        if (!TextUtils.isEmpty(packetContents)) {
            JSONArray msgArray = formatMessagesArray(packetContents, packet);
            if (msgArray != null) {
                requestJson = formatRequestJson(msgArray, packet);
            }
        }
        return requestJson;
    }

    JSONObject sendPacketRequest(String requestJson, String email, String apiKey) {
        JSONObject jsonObject = null;
        try {
            jsonObject = apiInterface.messages(requestJson, email, apiKey);
        } catch (ApiInterface.ApiException e) {
        }
        return jsonObject;
    }

    JSONArray formatMessagesArray(String packetContents, File packetFile) {
        JSONArray msgArray;
        // Content under two characters is treated as holding no messages. Otherwise it becomes an
        // array, for example '{"a":1},\n{"b":2},' → '[{"a":1},\n{"b":2}]'. Unparsable content also
        // gives an empty array, so the request is still sent, just with no messages.
        if (packetContents.length() < 2) {
            msgArray = new JSONArray();
        } else {
            // messages in one packet are comma separated (EOL-separated really)
            // so we trim the last comma and wrap the contents to make a valid
            // JSON array out of it

            packetContents = packetContents.trim();

            // getting rid of the trailing comma
            if (!packetContents.isEmpty() && packetContents.charAt(packetContents.length() - 1) == ',') {
                packetContents = packetContents.substring(0, packetContents.length() - 1);
            }
            packetContents = "[" + packetContents + "]";
            try {
                msgArray = new JSONArray(packetContents);
            } catch (JSONException e) {
                msgArray = new JSONArray();
            }
        }
        return msgArray;
    }

    String formatRequestJson(JSONArray msgArray, File packetFile) {
        String requestJson;
        try {
            JSONObject jsonWholeMsg = new JSONObject();

            JsonUtils.safePut(jsonWholeMsg, "packet_id", packetFile.getName());
            JsonUtils.safePut(jsonWholeMsg, "session_key", sessionInfo.getSessionKey());

            TestCycle selectedTestCycle = sessionInfo.getTestCycle();
            // The test cycle id is sent only when a cycle is set and it differs from the default
            // (-1, "").
            if (selectedTestCycle != null && !TestCycle.getDefault().equals(selectedTestCycle)) {
                JsonUtils.safePut(jsonWholeMsg, "ut_test_cycle_id", selectedTestCycle.getId());
            }

            JsonUtils.safePut(jsonWholeMsg, "messages", msgArray);
            requestJson = jsonWholeMsg.toString();
            Log.i(TAG, "packet ok");
            Log.i(TAG, requestJson);
        } catch (Exception e) {
            Log.w(TAG,"packet failed", e);
            requestJson = null;
        }

        return requestJson;
    }

    private boolean processPacketResponse(JSONObject jsonObject, File packet) {
        boolean result = false;
        if (jsonObject == null) {
            LibLog.w(TAG, "Invalid response from the server while sending packet " + packet.getName());
        } else {
            Protocol.SC.StatusType status = retrievePacketResponseStatus(jsonObject);
            // BAD_SESSION returns true, so the packet is deleted even though the server did not
            // accept it. INTERNAL_ERROR and any other status return false and keep the file for a
            // later flush.
            switch (status) {
                case OK:
                    result = processSuccessfulPacketResponse(jsonObject);
                    break;
                case BAD_SESSION:
                    LibLog.w(TAG, "BAD_SESSION received - removing session " + sessionInfo.getSessionKey());
                    result = true;
                    break;
                case INTERNAL_ERROR:
                    LibLog.w(TAG, "Internal server error occurred while trying to send packet " + packet);
                    result = false;
                    break;
                default:
                    LibLog.e(TAG, "Unexpected status response from the server: " + status);
                    result = false;
                    break;
            }
        }
        return result;
    }

    Protocol.SC.StatusType retrievePacketResponseStatus(JSONObject jsonObject) {
        // A reply with no status field is read as INTERNAL_ERROR, so the packet is kept.
        return Protocol.SC.StatusType.fromString(
            jsonObject.optString("status", Protocol.SC.StatusType.INTERNAL_ERROR.name()));
    }

    boolean processSuccessfulPacketResponse(JSONObject responseObject) {
        JSONObject uploadUrlsMap = responseObject.optJSONObject("upload_urls");
        // True when upload_urls is missing or empty; otherwise the result of sendAttachments. For
        // example {"status":"OK"} gives true at once, while {"upload_urls":{"L1":"u"}} first
        // uploads the attachments for L1.
        return !(uploadUrlsMap != null && uploadUrlsMap.length() > 0) || sendAttachments(uploadUrlsMap);
    }

    protected JSONArray convertUploadUrls(JSONObject urlsMap, String localId) throws JSONException {
        JSONArray uploadUrls;
        // The server may give one URL string or an array of URLs per message, so a single string
        // is wrapped into a one-element array.
        if (urlsMap.get(localId) instanceof JSONArray) {
            uploadUrls = urlsMap.getJSONArray(localId);
        } else {
            uploadUrls = new JSONArray();
            uploadUrls.put(urlsMap.getString(localId));
        }
        return uploadUrls;
    }

    protected boolean sendMessageAttachments(JSONObject urlsMap, String localId) throws JSONException {
        JSONArray uploadUrls = convertUploadUrls(urlsMap, localId);
        // Finds files in the session directory whose names start with "screenshot" and contain the
        // local id.
        List<Attachment> attachments = storage.getAttachments(localId);
        LibLog.d(TAG, "Uploading " + attachments.size() + " attachments(s)");
        if (!attachments.isEmpty()) {
            for (Attachment attachment : attachments) {
                attachment.mergeOverlay();
            }
            // On a failed upload the attachments stay on disk, and false makes sendPacket keep the
            // packet.
            if (!Network.uploadFiles(uploadUrls, attachments)) {
                LibLog.e(TAG, "Error while uploading attachments");
                return false;
            }
        }
        // Runs after a successful upload and also when no attachments were found, in which case
        // there is nothing to delete.
        storage.deleteMessageAttachments(attachments);
        return true;
    }

    /**
     * Uploads the attachments of every message listed in the upload urls map.
     */
    protected boolean sendAttachments(JSONObject uploadUrlsMap) {
        try {
            Iterator it = uploadUrlsMap.keys();
            while (it.hasNext()) {
                final String localId = it.next().toString();
                // Stops at the first message whose attachments fail and returns false. Messages
                // handled before it have already been uploaded and deleted.
                if (!sendMessageAttachments(uploadUrlsMap, localId)) {
                    return false;
                }
                LibLog.d(TAG, "Uploaded attachments for message " + localId);
            }
            return true;
        } catch (JSONException e) {
            LibLog.e(TAG, "Error while parsing upload_urls section of server response");
            return false;
        }
    }
}
