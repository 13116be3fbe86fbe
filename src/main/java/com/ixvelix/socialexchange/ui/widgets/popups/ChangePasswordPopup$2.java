package com.ixvelix.socialexchange.ui.widgets.popups;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles the result of the change password request.
 */
class ChangePasswordPopup$2 implements Callback<Object> {
  /**
   * Holds the popup so the result can update its views and dismiss it.
   */
  final ChangePasswordPopup popup;

  ChangePasswordPopup$2(ChangePasswordPopup popup) {
    this.popup = popup;
  }

  @Override
  public void success(Object o, Response response) {
    // Restores the form before dismissing, so the spinner never stays running.
    popup.setLoading(false);
    Toast.makeText(popup.getActivity(), 2131100091,
      Toast.LENGTH_SHORT).show();
    popup.dismiss();
  }

  @Override
  public void failure(RetrofitError error) {
    popup.setLoading(false);
    // getResponse() is null when no HTTP response was received, so it is checked before reading
    // the status.
    if (error.getResponse() != null && error.getResponse().getStatus() == 400) {
      AlertDialog.Builder builder = new AlertDialog.Builder(popup.getActivity());
      builder.setPositiveButton(2131100150,
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            // Clears the current-password field and closes only the alert, leaving the popup open
            // for another try.
            popup.currentPasswordEditText.setText("");
            dialog.dismiss();
          }
        });

      builder.setNegativeButton(2131099773,
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            // Closes both the alert and the popup.
            dialog.dismiss();
            popup.dismiss();
          }
        });

      builder.setMessage(2131099844);
      builder.show();
    } else {
      Toast.makeText(popup.getActivity(),
        error.getMessage() != null ? error.getMessage() : error.toString(),
        Toast.LENGTH_LONG).show();
    }
  }
}
