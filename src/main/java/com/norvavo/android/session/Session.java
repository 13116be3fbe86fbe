package com.norvavo.android.session;

import android.content.Context;

import com.norvavo.android.common.SessionInfo;
import com.norvavo.android.conditions.Condition;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.logic.AbstractClient;
import com.norvavo.android.messages.BaseMessage;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.protocol.model.Bootstrap;
import com.norvavo.android.protocol.model.Permission;

import java.io.File;

/**
 * A session holds its {@link SessionInfo} and the {@link Storage} its messages are written to.
 */
public class Session {
    public final static String TAG = Session.class.getSimpleName();

    private SessionInfo sessionInfo;
    Storage storage = null;

    Context context;

    /**
     * Sessions are created only through fromApi or fromDisk.
     */
    private Session(Context context) {
        this.context = context;
    }

    /**
     * Creates a local session from the api.
     */
    public static Session fromApi(Context context) {
        Session session = new Session(context);

        // A new session starts with a local key, the default bootstrap and the default test cycle,
        // so canLog follows the default permission until updateSessionInfo replaces it.
        session.sessionInfo = new SessionInfo(
                Condition.getFullCondition(context).toString(),
                SessionInfo.generateLocalSessionKey(),
                Bootstrap.getDefault(),
                TestCycle.getDefault());

        session.storage = Storage.fromApi(context, session.sessionInfo);
        return session;
    }

    public static Session fromDisk(Context context, File dir) {
        Session session = new Session(context);

        session.storage = Storage.fromDisk(context, dir);
        // Storage must exist first, because the session info is read from it.
        session.sessionInfo = session.storage.readSessionInfoFromDisk();
        return session;
    }

    public boolean canLog() {
        return this.sessionInfo.getBootstrap().permission != Permission.DONT_LOG;
    }

    public Storage getStorage() {
        return storage;
    }

    /**
     * Adds a {@link BaseMessage} to the session if both message and storage are not null and the bootstrap
     * retrieved with {@link SessionInfo#getBootstrap()} does not have the {@link Permission#DONT_LOG} permission set.
     *
     * @param message message to be added
     * @return true if the message was added, false otherwise
     */
    public synchronized boolean putMessage(BaseMessage message) {
        // canLog is evaluated first and needs sessionInfo to be set.
        if (canLog() && message != null && storage != null) {
            storage.putMessage(message);
            return true;
        }
        return false;
    }

    /**
     * Switch to online mode -- a local session requests an id from the server, and packets are flushed
     * once the session is no longer local and logging is allowed.
     *
     * @return true if the session got into the online mode, false if the storage doesn't exist.
     */
    public boolean switchToOnlineMode() {
        String oldKey = getSessionInfo().getSessionKey();

        if (!storage.exists()) {
            LibLog.v(TAG, "Switching to ONLINE mode " + oldKey + "; storage doesn't exist; ignoring");
            return false;
        }

        LibLog.v(TAG, "Switching to ONLINE mode " + oldKey);

        // isLocal is checked again afterwards, so packets are flushed only if the session holds a
        // non-local key by then.
        if (getSessionInfo().isLocal()) {
            AbstractClient.getIdForLocalSession(this);
        }

        if (!getSessionInfo().isLocal() && canLog()) {
            storage.flushPackets();
        }

        return true;
    }

    public void updateSessionInfo(LoginResponse response) {
        // Keeps the initial condition and test cycle, and takes the key and bootstrap from the
        // response.
        this.sessionInfo = new SessionInfo(
                getSessionInfo().getInitialCondition(),
                response.sessionKey,
                response.bootstrap,
                getSessionInfo().getTestCycle());
        // Storage receives the same object, so the stored info matches the in-memory one.
        storage.updateSessionInfo(sessionInfo);
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

}
