/*
 * Informational dialog with a close button and a resend button that both simply dismiss it.
 * onCreateDialog builds a support-library alert with a close action, inflates the layout, binds
 * the two views through ButterKnife and registers this dialog as the resend button's listener. No
 * request is sent from here.
 */
package com.ixvelix.socialexchange.ui.widgets.popups.facebook_login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class FacebookExpiredEmailVerificationDialog extends DialogFragment implements View.OnClickListener {



    TextView titleView;

    TextView resendButton;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setCustomTitle(titleView)
                .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FacebookExpiredEmailVerificationDialog.this.dismiss();
                    }
                });

        View dialodLayout = getActivity().getLayoutInflater().inflate(R.layout.popup_facebook_expired_email_verification, null, false);
        ButterKnife.inject(this, dialodLayout);
        builder.setView(dialodLayout);

        // resendButton is null until ButterKnife.inject runs, so this line has to come after it.
        resendButton.setOnClickListener(this);

        return builder.create();
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not checked, so any view given this listener just dismisses the
        // dialog.
        this.dismiss();
    }
}
