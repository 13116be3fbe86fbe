package com.norvavo.android.logic;

import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.dialog.AlertDialog;
import com.norvavo.android.dialog.DisableAppDialog;
import com.norvavo.android.dialog.LoginDialogWrapper;
import com.norvavo.android.dialog.WelcomeDialog;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.notification.Notifier;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.protocol.model.Permission;
import com.norvavo.android.session.QaLoginHandler;
import com.norvavo.android.session.Session;
import com.norvavo.android.util.ShakeDetector;

/**
 * It shows login dialog for identify action.
 * It silently handles login request when user has cached credentials.
 */
public class IdentifyFinishedListener implements QaIdentifyHandler.OnIdentifyFinishedListener {

    /**
     * Shows login dialog for identify action.
     * It silently handles login request when user has cached credentials.
     */
    @Override
    public void onIdentifyFinished(final IdentifyResponse response) {
        // Permission NONE only shows the disable dialog. No notification is added and no login is
        // attempted.
        if (response.getBootstrap().permission == Permission.NONE) {
            displayDisableAppDialog();
        } else {
            // The login notification is added before either login path.
            addLoginNotification();
            AuthStorage authStorage = AppInjector.getInstance(AuthStorage.class);
            String username = authStorage.getUsername();
            // An empty stored username is taken as no cached credentials, so the user is asked to
            // log in.
            if (username.length() == 0) {
                displayLoginActivity(response);
            } else {
                QaLoginHandler loginHandler = AppInjector.getInstance(QaLoginHandler.class);
                Session session = AppInjector.getInstance(Session.class);
                // The listener is set before login() so the result reaches it. It carries the
                // response in case the dialog is needed after a failed login.
                loginHandler.setOnLoginFinishedListener(new SilentLoginFinishedListener(this, response, username));
                loginHandler.login(session, username, authStorage.getPassword());
            }
        }
    }

    /**
     * Display disable app dialog.
     */
    void displayDisableAppDialog() {
        AlertDialog disableDialog = AppInjector.getInstance(DisableAppDialog.class);
        disableDialog.show();
    }

    /**
     * Display login dialog.
     *
     * @param response identify response passed to the login dialog.
     */
    void displayLoginActivity(IdentifyResponse response) {
        LoginDialogWrapper loginDialogWrapper = AppInjector.getInstance(LoginDialogWrapper.class);
        loginDialogWrapper.show(response);
    }

    private void addLoginNotification() {
        Notifier notifier = AppInjector.getInstance(Notifier.class);
        notifier.setLoginNotification();
    }

    /**
     * Handles the result of the silent login with cached credentials.
     */
    static class SilentLoginFinishedListener implements QaLoginHandler.OnLoginFinishedListener {

        private IdentifyFinishedListener identifyFinishedListener;
        private IdentifyResponse response;
        private String username;

        /**
         * Show login dialog or update notification depending on login result.
         *
         * @param identifyFinishedListener to show login dialog
         * @param response                 response used as message for login dialog
         * @param username                 username displayed in notification text
         */
        public SilentLoginFinishedListener(IdentifyFinishedListener identifyFinishedListener, IdentifyResponse response, String username) {
            this.identifyFinishedListener = identifyFinishedListener;
            this.response = response;
            this.username = username;
        }

        /**
         * Displays login activity when unable to login.
         * Updates notification and sets the welcome message when login succeeded.
         */
        @Override
        public void onLoginFinished(LoginResponse.Status status) {
            // Any status other than OK falls back to the login dialog with the same identify
            // response.
            if (status != LoginResponse.Status.OK) {
                identifyFinishedListener.displayLoginActivity(response);
                return;
            }

            // Update notification, set the welcome message and enable shake detection
            Notifier notifier = AppInjector.getInstance(Notifier.class);
            notifier.updateLoginNotification(username, response);
            WelcomeDialog welcomeDialog = AppInjector.getInstance(WelcomeDialog.class);
            welcomeDialog.setMessage(response.getSplashMessage());
            // On this path, shake detection is turned on only after a successful login.
            AppInjector.getInstance(ShakeDetector.class).enable();
        }
    }

}
