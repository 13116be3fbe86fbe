package com.norvavo.android.session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import com.google.gson.JsonObject;
import com.norvavo.android.SdkTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class QaLoginHandlerTest extends SdkTestCase {

    @Test
    public void aNewerBuildIsAnnouncedAfterLogin() {
        JsonObject version = new JsonObject();
        version.addProperty("name", "2.0");
        version.addProperty("number", 2);
        JsonObject update = new JsonObject();
        update.addProperty("link", "example.com/app-2.0.apk");
        update.add("version", version);
        application.bootstrap.add("update", update);
        startLoggedIn();
        Notification notice = await(() -> notification(674151));
        assertEquals("http://example.com/app-2.0.apk", shadowOf(notice.contentIntent).getSavedIntent().getDataString());
        assertEquals("You are testing version 1.0; a newer one is available.", ShadowToast.getTextOfLatestToast());
    }
}
