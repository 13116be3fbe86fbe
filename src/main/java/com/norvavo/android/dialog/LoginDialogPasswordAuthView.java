/*
 * Password login form. After inflation it looks up its fields and buttons, keeps the login button
 * enabled only while both email and password hold text, and pre-fills the fields from
 * configuration and stored credentials. A click on either button sends credentials through the
 * LoginDialogInterface set by the owning dialog and shows a loading page. processAuthResult later
 * hides that page and shows an error for the returned status. saveState and restoreState carry the
 * two field values through a Bundle.
 */
package com.norvavo.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.protocol.login.LoginResponse;

/**
 * Password authentication view for the {@link LoginDialog}.
 */
public class LoginDialogPasswordAuthView extends FrameLayout implements View.OnClickListener {

  public LoginDialogPasswordAuthView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public LoginDialogPasswordAuthView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  Button loginBtn;

  Button anonymousBtn;

  EditText emailEditText;

  EditText passwordEditText;

  View loadingPage;

  Animation animationFadeOut;

  Animation animationFadeIn;

  /**
   * Starts as the no-op EMPTY receiver, so clicks that come before setLoginInterface is called are
   * ignored rather than failing.
   */
  LoginDialogInterface loginInterface = LoginDialogInterface.EMPTY;

  TextView errorText;
  View errorContainer;

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    emailEditText = (EditText) findViewById(R.id.applause_login_email_edit);
    passwordEditText = (EditText) findViewById(R.id.applause_login_password_edit);
    loginBtn = (Button) findViewById(R.id.applause_login_btn_login);
    anonymousBtn = (Button) findViewById(R.id.applause_login_btn_anon_login);
    loadingPage = findViewById(R.id.applause_login_loading_page);
    errorText = (TextView) findViewById(R.id.applause_login_error_text);
    errorContainer = findViewById(R.id.applause_login_error_container);
    // In a layout editor preview init is skipped, since it loads animations and reads injected
    // configuration and storage.
    if (!isInEditMode()) {
      init();
    }
  }

  void init() {
    // Stays disabled until the watcher sees text in both fields.
    loginBtn.setEnabled(false);
    final LoginDialogTextWatcher textWatcher = new LoginDialogTextWatcher(emailEditText, passwordEditText, loginBtn);
    // The watcher is attached before the fields are pre-filled below, so the setText calls trigger
    // it and a stored email plus password enable the button at once.
    emailEditText.addTextChangedListener(textWatcher);
    passwordEditText.addTextChangedListener(textWatcher);

    animationFadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.applause_login_fadeout);
    animationFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.applause_login_fadein);

    Configuration config = AppInjector.getInstance(Configuration.class);
    if (!TextUtils.isEmpty(config.defaultUser)) {
      emailEditText.setText(config.defaultUser);
    }

    loginBtn.setOnClickListener(this);
    anonymousBtn.setOnClickListener(this);

    // Stored credentials are applied after the configured default user, so a stored username
    // replaces that default in the email field.
    AuthStorage storage = AppInjector.getInstance(AuthStorage.class);
    if (!TextUtils.isEmpty(storage.getUsername())) {
      emailEditText.setText(storage.getUsername());
    }
    if (!TextUtils.isEmpty(storage.getPassword())) {
      passwordEditText.setText(storage.getPassword());
    }
  }

  @Override
  public void onClick(View view) {
    if (view == loginBtn) {
      loginInterface.login(emailEditText.getText(), passwordEditText.getText());
    }
    if (view == anonymousBtn) {
      // The anonymous button sends a fixed address and no password, just as
      // LoginDialog.performAnonymousLogin does.
      loginInterface.login("anonymous@sdk.example", null);
    }
    // Runs for both buttons, since they are the only views given this listener.
    loadingPage.setVisibility(View.VISIBLE);
    loadingPage.startAnimation(animationFadeIn);
  }

  public void setLoginInterface(LoginDialogInterface loginInterface) {
    this.loginInterface = loginInterface;
  }

  /**
   * Displays the error message matching the authentication status received from API
   * and hides the loading page.
   *
   * @param status Response status.
   */
  public void processAuthResult(LoginResponse.Status status) {
    int resourceId;
    switch (status) {
      case BAD_CREDENTIALS:
        resourceId = R.string.applause_login_error_BAD_CREDENTIALS;
        break;
      case BAD_APPLICATION:
        resourceId = R.string.applause_login_error_BAD_APPLICATION;
        break;
      case TOO_MANY_DEVICES:
        resourceId = R.string.applause_login_error_TOO_MANY_DEVICES;
        break;
      case APPLICATION_INACTIVE:
        resourceId = R.string.applause_login_error_APPLICATION_INACTIVE;
        break;
      // Any status not listed above, including OK, shows the bad-environment text.
      default:
        resourceId = R.string.applause_login_error_BAD_ENVIRONMENT;
        break;
    }

    errorContainer.setVisibility(View.VISIBLE);
    errorText.setText(resourceId);
    // The page is hidden first and then given the fade-out animation, which reverses the fade-in
    // started in onClick.
    loadingPage.setVisibility(View.GONE);
    loadingPage.startAnimation(animationFadeOut);
  }

  public static final String EMAIL_KEY = "email";

  public static final String PASSWORD_KEY = "password";

  /**
   * Saves the entered email and password.
   *
   * @return bundle with the entered values
   */
  public Bundle saveState() {
    // saving params
    Bundle bundle = new Bundle();
    // String.valueOf turns each Editable into plain text; restoreState reads the same two keys
    // back.
    bundle.putString(EMAIL_KEY, String.valueOf(emailEditText.getText()));
    bundle.putString(PASSWORD_KEY, String.valueOf(passwordEditText.getText()));
    return bundle;
  }

  public void restoreState(Bundle bundle) {
    emailEditText.setText(bundle.getString(EMAIL_KEY));
    passwordEditText.setText(bundle.getString(PASSWORD_KEY));
  }
}
