package com.norvavo.android.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.SdkTestCase;
import com.norvavo.android.dialog.DisableAppDialog;

import org.junit.Test;

public class IdentifyFinishedListenerTest extends SdkTestCase {

    @Test
    public void aBlockedApplicationSaysSoAndLogsNobodyIn() {
        application.bootstrap.addProperty("permission", "NONE");
        startHost();
        DisableAppDialog dialog = await(() -> dialogOnTop(DisableAppDialog.class));
        assertEquals("This application has been blocked for testing.",
                ((TextView) dialog.findViewById(R.id.applause_alert_message)).getText().toString());
        assertTrue(feedbackServer.sessions().isEmpty());
    }
}
