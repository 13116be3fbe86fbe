/*
 * Base login dialog: on show it fills in the app version label and pauses shake detection. Every
 * login attempt stores the credentials and passes them, with the active session, to the injected
 * login handler, and registers this dialog to hear the result. A result of OK dismisses the
 * dialog, and dismissing turns shake detection back on and hands the identify response's splash
 * message to the welcome dialog. Pressing back and the dismiss callback both fall back to an
 * anonymous login.
 */
package com.norvavo.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.common.User;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.protocol.model.Version;
import com.norvavo.android.session.QaLoginHandler;
import com.norvavo.android.session.Session;
import com.norvavo.android.util.ShakeDetector;

import com.google.inject.Inject;

/**
 * Login dialog base class.
 */
@SuppressLint("ViewConstructor")
public class LoginDialog extends ApplauseDialog implements PopupWindow.OnDismissListener, LoginDialogInterface, QaLoginHandler.OnLoginFinishedListener {
  @Inject
  ShakeDetector shakeDetector;

  @Inject
  QaLoginHandler loginHandler;

  @Inject
  Session activeSession;

  @Inject
  WelcomeDialog welcomeDialog;

  CharSequence username;

  CharSequence password;

  private IdentifyResponse identifyResponse;

  TextView txvAppVersion;

  /**
   * Read once at construction from the injected app info; show() formats its name and number into
   * the version label.
   */
  Version appVersion = AppInjector.getInstance(AppInfo.class).getVersion();

  public LoginDialog(Context context, int resource) {
    super(context, resource);
    AppInjector.injectMembers(this);
  }

  public void setIdentifyResponse(IdentifyResponse identifyResponse) {
    this.identifyResponse = identifyResponse;
  }

  @Override
  public void show() {
    super.show();
    setOnDismissListener(this);

    txvAppVersion = (TextView) findViewById(R.id.applause_login_app_version);
    txvAppVersion.setText(getContext().getString(R.string.applause_login_app_version, appVersion.getName(), appVersion.getNumber()));

    // Shake detection stays off while the dialog is open; dismiss() turns it back on.
    shakeDetector.disable();
  }

  @Override
  public void onBackPressed() {
    performAnonymousLogin();
    dismiss(); // exit dialog
  }

  void performAnonymousLogin() {
    login("anonymous@sdk.example", null);
  }

  void performQuickLogin(User user) {
    login(user.getEmail(), null);
  }

  @Override
  public void login(CharSequence username, CharSequence password) {
    this.username = username;
    this.password = password;
    loginHandler.setOnLoginFinishedListener(this);
    // A null password, as sent by anonymous and quick logins, reaches the handler as the text
    // "null", because String.valueOf renders a null object that way.
    loginHandler.login(activeSession, String.valueOf(username), String.valueOf(password));
  }

  @Override
  public void dismiss() {
    shakeDetector.enable();
    super.dismiss();
    // setIdentifyResponse must have been called before this, since the splash message is read from
    // that response.
    welcomeDialog.setMessage(identifyResponse.getSplashMessage());
  }

  @Override
  public void onLoginFinished(LoginResponse.Status status) {
    // Only OK closes the dialog; any other status leaves it open so that subclasses can react, as
    // PasswordLoginDialog does.
    switch (status) {
      case OK:
        dismiss();
        break;
    }
  }

  @Override
  public void onDismiss() {
    performAnonymousLogin();
  }
}
