/*
 * Base client that owns the active session and routes crashes, log lines and condition changes
 * into it as messages. It also handles login, moves sessions from local to online mode, and passes
 * stored sessions on for upload or cleanup. Online switching always runs on one background thread,
 * so switches happen in submission order while callers return at once. Subclasses supply
 * scheduleLogin and the session directories to upload.
 */
package com.norvavo.android.logic;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.common.DebugInfo;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.exception.CaughtExceptionInterface;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.messages.ConditionMessage;
import com.norvavo.android.messages.CrashMessage;
import com.norvavo.android.messages.LogMessage;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.login.LoginRequest;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.protocol.model.ConditionFilters;
import com.norvavo.android.protocol.model.Version;
import com.norvavo.android.session.Session;
import com.norvavo.android.session.SessionCleaner;
import com.norvavo.android.session.SessionUploader;
import com.norvavo.android.session.Storage;
import com.norvavo.android.session.TestCycle;
import com.norvavo.android.util.Common;

import com.google.inject.Inject;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AbstractClient implements CaughtExceptionInterface {
    public static final String TAG = "Client";
    protected ExecutorService switchToOnlineModeExecutor;
    protected Session activeSession;
    @Inject
    Context context;
    @Inject
    Configuration configuration;
    @Inject
    protected SessionCleaner sessionCleaner;
    @Inject
    SessionUploader sessionUploader;
    protected ConditionWatcher conditionWatcher;

    public AbstractClient() {
        // Injection must run first, because context is an injected field and Session.fromApi reads
        // it on the last line.
        AppInjector.injectMembers(this);
        this.switchToOnlineModeExecutor = Executors.newSingleThreadExecutor();
        this.conditionWatcher = new ConditionWatcher(this);
        this.activeSession = Session.fromApi(context);
    }

    /**
     * Despite the name, this returns whether a login succeeded for the session. It tries the
     * stored credentials with the session's initial condition and retries once with a fixed
     * anonymous account, but only on BAD_CREDENTIALS. Any other status, or an ApiException, yields
     * false with the session info unchanged.
     */
    public static boolean getIdForLocalSession(Session session) {
        try {
            AuthStorage authStorage = AppInjector.getInstance(AuthStorage.class);
            LoginRequest request = AppInjector.getInstance(LoginRequest.class);
            request.setInitialCondition(session.getSessionInfo().getInitialCondition());
            LoginResponse response = AppInjector.getInstance(ApiInterface.class)
                    .login(request, authStorage.getUsername(), authStorage.getPassword());
            if (response.status == LoginResponse.Status.OK) {
                session.updateSessionInfo(response);
            } else {
                if (response.status == LoginResponse.Status.BAD_CREDENTIALS) {
                    // fall back to anonymous login
                    response = AppInjector.getInstance(ApiInterface.class)
                            .login(request, "anonymous@vendor.example", "");
                    if (response.status == LoginResponse.Status.OK) {
                        session.updateSessionInfo(response);
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        } catch (ApiInterface.ApiException e) {
            return false;
        }
        return true;
    }

    public Context getContext() {
        return context;
    }

    public ConditionWatcher getConditionWatcher() {
        return conditionWatcher;
    }

    @Override
    public void reportCrash(Throwable throwable) {
        if (throwable == null) {
            throw new IllegalArgumentException("Exception object must not be null");
        }
        // Builds a crash message from the throwable, creates a crash file in the active session's
        // storage, then queues the message.
        Session session = getActiveSession();
        Log.i(TAG, "Reporting crash to Applause.");
        CrashMessage message = new CrashMessage();
        message.setMessage(throwable);
        message.setDebugInfo(DebugInfo.fromThrowable(throwable));
        session.getStorage().createCrashFile();
        session.putMessage(message);
    }

    public void putLog(double timestamp, String levelName, String message, String tag, DebugInfo debugInfo) {
        // Lines are queued only when the session allows logging and the level name reaches the
        // configured minimum; otherwise they are silently discarded.
        if (activeSession.canLog()
                && ConditionFilters.isLevelAtLeast(levelName, activeSession.getSessionInfo().getBootstrap().getConfiguration().getMinLogLevel())) {
            LogMessage logMessageDTO = new LogMessage();
            logMessageDTO.setTimestamp(timestamp);
            logMessageDTO.setLevel(levelName);
            logMessageDTO.setMessage(message);
            logMessageDTO.setTag(tag);
            logMessageDTO.setDebugInfo(debugInfo);
            activeSession.putMessage(logMessageDTO);
        }
    }

    public Session getActiveSession() {
        return activeSession;
    }

    public void reportConditionChange(String conditionName, ConditionFilters.Filter filter) {
        // A null filter always records the condition; a non-null filter records it only if the
        // configuration's condition filter contains it.
        if (filter == null || activeSession.getSessionInfo().getBootstrap().getConfiguration().getConditionFilter().contains(filter)) {
            putCondition(Common.getCurrentTimestamp(), conditionName);
        }
    }

    public void putCondition(double timestamp, String status) {
        if (status == null) {
            throw new IllegalArgumentException("Condition data cannot be null.");
        }
        ConditionMessage message = new ConditionMessage(status);
        message.setTimestamp(timestamp);
        activeSession.putMessage(message);
    }

    public void onNetworkConnection() {
        LibLog.i(TAG, "Applause detected network connection.");
        // A session that is still local is moved online in the background, while an online one
        // just flushes its pending packets. Stored sessions are uploaded in either case.
        if (activeSession.getSessionInfo().isLocal()) {
            LibLog.d(TAG, "Active session switching to online mode");
            switchToOnlineMode(activeSession);
        } else {
            LibLog.d(TAG, "Active session flushing packets");
            activeSession.getStorage().flushPackets();
        }
        uploadStoredSessions();
    }

    protected void finish() {
        if (activeSession.getSessionInfo().getBootstrap().getConfiguration() != null && conditionWatcher != null) {
            conditionWatcher.unhookAll();
        }
        LibLog.d(TAG, "Finished work for Applause client");
    }

    public abstract void scheduleLogin(final String location, final Version activityVersion);

    public LoginResponse login(final Session session, final String username, final String password) {

        // Stored credentials are cleared before the request, so any outcome other than an OK for a
        // non-anonymous account leaves none saved.
        AppInjector.getInstance(AuthStorage.class).clean();
        final LoginResponse response;
        try {
            LoginRequest request = AppInjector.getInstance(LoginRequest.class);
            request.setInitialCondition(session.getSessionInfo().getInitialCondition());
            ApiInterface apiInterface = AppInjector.getInstance(ApiInterface.class);
            response = apiInterface.login(request, username, password);
        } catch (ApiInterface.ApiException e) {
            LoginResponse defaultResponse = LoginResponse.getDefault();
            session.getSessionInfo().setSessionKey(defaultResponse.sessionKey);
            return defaultResponse;
        }
        // INTERNAL_ERROR and BAD_ENVIRONMENT return early and leave the session and its packets as
        // they were; BAD_ENVIRONMENT also shows a short toast.
        if (response.status == LoginResponse.Status.INTERNAL_ERROR) {
            return response;
        }
        if (response.status == LoginResponse.Status.BAD_ENVIRONMENT) {
            Toast.makeText(context, "Your device has not been recognized. Consult https://sdk.vendor.example/ for more information.",
                    Toast.LENGTH_SHORT).show();
            return response;
        }

        // On OK the session info is updated before the online switch is queued; then stored
        // sessions are uploaded and completed ones cleaned.
        if (response.status == LoginResponse.Status.OK) {
            if (!"anonymous@vendor.example".equals(username)) {
                AppInjector.getInstance(AuthStorage.class).setAuth(username, password);
            }
            session.updateSessionInfo(response);
            switchToOnlineMode(session);
            finalizeLogin(response.testCycles);
        } else {
            // Any other status ends the client's work and drops the session's queued packets.
            finish();
            session.getStorage().discardPackets();
        }
        return response;
    }

    /**
     * Returns immediately; the switch runs later on the single-thread executor, so switches never
     * run concurrently and follow call order.
     */
    public void switchToOnlineMode(final Session session) {
        this.switchToOnlineModeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                session.switchToOnlineMode();
            }
        }
        );
    }

    /**
     * testCycles is not read here, though subclasses can override this method to use it. Uploads
     * are started before completed sessions are cleaned.
     */
    protected void finalizeLogin(List<TestCycle> testCycles) {
        uploadStoredSessions();
        cleanCompletedSessions();
    }

    protected void cleanCompletedSessions() {
        for (String completedSessionKey : Storage.listCompletedSessions(context)) {
            // The active session is skipped even if it is listed as completed.
            if (!completedSessionKey.equals(activeSession.getSessionInfo().getSessionKey())) {
                sessionCleaner.clean(completedSessionKey);
            }
        }
    }

    abstract public File[] getSessionsToUpload();

    /**
     * Synchronized because both login and network callbacks call it; the active session, matched
     * by directory name, is never re-uploaded.
     */
    public synchronized void uploadStoredSessions() {
        for (File sessionDir : getSessionsToUpload()) {
            String sessionKey = sessionDir.getName();
            if (!sessionKey.equals(activeSession.getSessionInfo().getSessionKey())) {
                Session session = Session.fromDisk(context, sessionDir);
                LibLog.d(TAG, "Starting upload of offline session " + sessionKey);
                // Non-local sessions go straight to the uploader when ENABLED_FOR_ONLINE_FINISHED
                // is set; local sessions, or every session when it is not set, take the
                // online-mode switch instead.
                if (SessionUploader.ENABLED_FOR_ONLINE_FINISHED && !session.getSessionInfo().isLocal()) {
                    this.sessionUploader.moveToUpload(session);
                } else {
                    this.switchToOnlineMode(session);
                }
            }
        }
    }
}
