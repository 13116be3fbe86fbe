package com.ixvelix.socialexchange.ui.invitations;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvelix.socialexchange.ui.util.Validator;

import java.util.Arrays;
import java.util.List;

/**
 * Registers with an {@link android.widget.EditText} for text events and reports back
 * what its contents suggests in terms of valid email addresses upon each change.
 *
 */
public class EmailInvitationEditTextValidator implements TextWatcher {

  private final EmailInputValidListener listener;
  private TextView textView;

  public EmailInvitationEditTextValidator(EditText editText, EmailInputValidListener listener) {
    this.listener = listener;
    this.textView = editText;
  }

  /**
   * Text already in the field is not checked; the first report comes on the next change.
   */
  public final void startValidating() {
    textView.addTextChangedListener(this);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    String input = s.toString();
    Validator validator = new Validator(null);

    // split string into tokens
    String[] separatedEmails = splitEmails(input);

    // no tokens at all counts as invalid input
    boolean allEmailsValid = separatedEmails.length != 0;
    // Stops at the first invalid token.
    for (String email : separatedEmails) {
      if (!validator.isValidEmail(email)) {
        allEmailsValid = false;
        break;
      }
    }

    if (allEmailsValid) {
      // Splitting again yields a fresh array. Arrays.asList returns a fixed-size list backed by
      // it.
      List<CharSequence> emails = Arrays.asList(splitEmails(input));
      listener.onEmailInputValid(emails);
    } else {
      listener.onEmailInputInvalid();
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
  }

  private static String[] splitEmails(String input) {
    input = input.replaceAll("\\s+", ",");
    input = input.replaceAll(",+", ",");
    return input.split(",");
  }
}
