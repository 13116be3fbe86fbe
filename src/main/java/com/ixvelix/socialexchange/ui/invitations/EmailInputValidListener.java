/*
 * Callback reporting either a parsed list of email addresses or invalid input.
 */
package com.ixvelix.socialexchange.ui.invitations;

import java.util.List;

public interface EmailInputValidListener {
  void onEmailInputValid(List<CharSequence> emailsToInviteAll);

  void onEmailInputInvalid();
}
