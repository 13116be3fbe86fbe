/*
 * Runs a login through the injected client on a new low-priority thread and hands the response to
 * postResult. postResult does nothing here and is the hook subclasses override to act on the
 * response.
 */
package com.norvavo.android.session;

import com.norvavo.android.log.LibLog;
import com.norvavo.android.logic.AbstractClient;
import com.norvavo.android.protocol.login.LoginResponse;

import com.google.inject.Inject;

public class LoginHandler implements Runnable {
    private static final String TAG = LoginHandler.class.getSimpleName();

    private AbstractClient client;

    private Session session;
    private String email;
    private String password;

    @Inject
    public LoginHandler(AbstractClient client) {
        this.client = client;
    }

    public void login(Session session, String email, String password) {
        if (session == null) {
            throw new IllegalArgumentException("Session must not be null");
        }

        LibLog.v(TAG, "Logging in as " + email);

        // Every call overwrites these fields; the new thread uses its own copies of the arguments.
        this.session = session;
        this.email = email;
        this.password = password;

        final Session loginSession = session;
        final String loginEmail = email;
        final String loginPassword = password;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                postResult(client.login(loginSession, loginEmail, loginPassword));
            }
        });
        thread.setName("ApplauseLogin");
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    @Override
    public void run() {
        postResult(client.login(session, email, password));
    }

    /**
     * Called on the thread that performed the login, not necessarily the UI thread.
     */
    void postResult(LoginResponse loginResponse) {
    }

}
