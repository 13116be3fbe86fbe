package com.ixvelix.socialexchange.ui.widgets.popups;

import com.ixvelix.socialexchange.R;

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
    Toast.makeText(popup.getActivity(), R.string.password_changed,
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
      builder.setPositiveButton(R.string.try_again,
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            // Clears the current-password field and closes only the alert, leaving the popup open
            // for another try.
            popup.currentPasswordEditText.setText("");
            dialog.dismiss();
          }
        });

      builder.setNegativeButton(R.string.alert_button_cancel,
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            // Closes both the alert and the popup.
            dialog.dismiss();
            popup.dismiss();
          }
        });

      builder.setMessage(R.string.change_password_wrong_current);
      builder.show();
    } else {
      Toast.makeText(popup.getActivity(),
        error.getMessage() != null ? error.getMessage() : error.toString(),
        Toast.LENGTH_LONG).show();
    }
  }
}
