/*
 * Shows a dialog built from an inflated layout with a single positive button, and pressing that
 * button dismisses the fragment through onClick.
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
import butterknife.InjectView;

import com.ixvelix.socialexchange.R;

/**
 * Confirmation dialog with a single button that dismisses it.
 */
public class FacebookSuccessEmailVerifiedDialog extends DialogFragment implements DialogInterface.OnClickListener {
    @InjectView(R.id.facebook_title)
    TextView titleView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
            .setCustomTitle(titleView);

        //disgards parent
        View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_facebook_success, null, false);
        // Assigns titleView by looking up its id in this layout.
        ButterKnife.inject(this, layout);

        builder.setView(layout);
        Dialog alertDialog = builder.setPositiveButton(R.string.confirm_email_verify_wait, this).create();
        return alertDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, since the positive button is the only one added.
        dismiss();
    }
}
