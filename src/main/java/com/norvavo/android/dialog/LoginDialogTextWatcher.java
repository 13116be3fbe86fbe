package com.norvavo.android.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Tracking login dialog edit texts, added to the email and password EditText,
 * allows to make login button enabled at the moment both need have some input.
 */
public class LoginDialogTextWatcher implements TextWatcher {

  EditText emailEditText;

  EditText passwordEditText;

  Button loginBtn;

  public LoginDialogTextWatcher(EditText emailEditText, EditText passwordEditText, Button loginBtn) {
    this.emailEditText = emailEditText;
    this.passwordEditText = passwordEditText;
    this.loginBtn = loginBtn;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // ignore
  }

  /**
   * One watcher serves both fields, so both are rechecked whichever one changed.
   */
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    boolean isEmailEmpty = TextUtils.isEmpty(emailEditText.getText());
    boolean isPasswordEmpty = TextUtils.isEmpty(passwordEditText.getText());
    // Enabled only when neither field is empty; clearing either one disables it again.
    loginBtn.setEnabled(!isEmailEmpty && !isPasswordEmpty);
  }

  @Override
  public void afterTextChanged(Editable s) {
    // ignore
  }
}
