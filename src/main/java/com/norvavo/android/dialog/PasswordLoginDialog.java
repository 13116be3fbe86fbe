/*
 * Login dialog with a password form. After show it finds the form view and makes itself the form's
 * login receiver. It passes each login result on to the form, and it saves and restores state
 * through the form's fields.
 */
package com.norvavo.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.norvavo.android.R;
import com.norvavo.android.protocol.login.LoginResponse;

/**
 * Password login dialog.
 */
@SuppressLint("ViewConstructor")
public class PasswordLoginDialog extends LoginDialog {

  LoginDialogPasswordAuthView loginDialogPasswordAuthView;

  public PasswordLoginDialog(Context context) {
    this(context, R.layout.applause_login_normal);
  }

  protected PasswordLoginDialog(Context context, int resource) {
    super(context, resource);
  }

  @Override
  public void show() {
    super.show();
    loginDialogPasswordAuthView = (LoginDialogPasswordAuthView) findViewById(R.id.applause_login_dialog_password_auth_view);
    loginDialogPasswordAuthView.setLoginInterface(this);
  }

  @Override
  public void onLoginFinished(LoginResponse.Status status) {
    super.onLoginFinished(status);
    // Runs after the base class, which dismisses on OK; the form then hides its loading page and
    // shows the message for the status.
    loginDialogPasswordAuthView.processAuthResult(status);
  }

  @Override
  protected Bundle saveState() {
    return loginDialogPasswordAuthView.saveState();
  }

  @Override
  protected void restoreState(Bundle bundle) {
    loginDialogPasswordAuthView.restoreState(bundle);
  }
}
