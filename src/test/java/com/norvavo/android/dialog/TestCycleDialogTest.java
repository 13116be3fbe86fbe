package com.norvavo.android.dialog;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.norvavo.android.Applause;
import com.norvavo.android.Log;
import com.norvavo.android.R;
import com.norvavo.android.SdkTestCase;

import org.junit.Test;

public class TestCycleDialogTest extends SdkTestCase {

    @Test
    public void testerPicksTheCycleTheirReportsGoTo() {
        config.withUTest = true;
        application.addTestCycle(7, "Checkout flow");
        application.addTestCycle(8, "Search");
        startLoggedIn();
        TestCycleDialog dialog = await(() -> dialogOnTop(TestCycleDialog.class));
        ListView cycles = dialog.findViewById(R.id.applause_testcycles_users_list);
        cycles.performItemClick(null, 1, 1);

        Log.w("Search", "results came back empty");
        Applause.getClient().onNetworkConnection();
        awaitMessage("DEBUG");
        assertEquals(8, feedbackServer.sessions().get(0).testCycleId);
    }
}
