package com.norvavo.android.logic;

import com.norvavo.android.protocol.model.ConditionFilters;
import com.norvavo.android.protocol.model.Version;
import com.norvavo.android.session.LoginHandler;
import com.norvavo.android.session.Storage;
import com.norvavo.android.session.TestCycle;

import java.io.File;
import java.util.List;

/**
 * Logs in with a fixed anonymous account and uploads only crashed sessions.
 */
public class MarketClient extends AbstractClient {
    private static final String TAG = "ApplauseClient";

    LoginHandler loginHandler = new LoginHandler(this);

    @Override
    public void scheduleLogin(String applicationKey, Version libraryVersion) {
        // The application key and library version are not used for this login.
        loginHandler.login(activeSession, "anonymous@mail.example", "");
    }

    @Override
    public void finalizeLogin(List<TestCycle> testCycles) {
        // Filters are hooked only when the session can log, a watcher exists, and the bootstrap
        // configuration and its filter list are non-null. They are hooked before the base class
        // finishes login.
        if (this.activeSession.canLog() && this.conditionWatcher != null &&
                this.activeSession.getSessionInfo().getBootstrap().getConfiguration() != null &&
                this.activeSession.getSessionInfo().getBootstrap().getConfiguration().getConditionFilter() != null) {
            for (ConditionFilters.Filter filter :
                    this.activeSession.getSessionInfo().getBootstrap().getConfiguration().getConditionFilter()) {
                this.conditionWatcher.hook(filter);
            }
        }

        super.finalizeLogin(testCycles);
    }

    @Override
    public File[] getSessionsToUpload() {
        return Storage.listCrashedSessions(context);
    }
}
