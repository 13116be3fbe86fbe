/*
 * Chooses the login dialog from an identify response: a password dialog when no users are listed,
 * otherwise a quick-login dialog.
 */
package com.norvavo.android.dialog;

import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.protocol.identify.IdentifyResponse;

/**
 * Wrapper for the LoginDialog.
 */
public class LoginDialogWrapper {

  public void show(final IdentifyResponse identifyResponse) {
    LoginDialog loginDialog;

    if (identifyResponse.getUsers().isEmpty()) {
      loginDialog = AppInjector.getInstance(PasswordLoginDialog.class);
    } else {
      loginDialog = AppInjector.getInstance(QuickLoginDialog.class);
    }

    // Set before show, because the quick dialog builds its list adapter from this response.
    loginDialog.setIdentifyResponse(identifyResponse);
    loginDialog.show();
  }
}
