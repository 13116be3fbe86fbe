/*
 * Receiver of entered credentials; EMPTY ignores them and is the default until a real receiver is
 * set.
 */
package com.norvavo.android.dialog;

/**
 * Receives login actions.
 */
public interface LoginDialogInterface {

  public static final LoginDialogInterface EMPTY = new LoginDialogInterface() {
    @Override
    public final void login(CharSequence email, CharSequence password) {
      // ignore
    }
  };

  void login(CharSequence email, CharSequence password);

}
