/*
 * Shows a titled message with a single OK button, built from fixed string resources so nothing has
 * to be passed in. Pressing OK finishes the hosting activity, and the dialog closes along with it.
 */
package com.ixvelix.socialexchange.ui.widgets.popups;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ixvelix.socialexchange.R;

public class InvitationSuccessDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.GCDialogAlert);

        String message = activity.getString(R.string.invite_by_phone_dialog_text_template);
        String title = activity.getString(R.string.dialog_invitation_success_title);

        AlertDialog dialog = builder.setPositiveButton(R.string.ok, this).setMessage(message).setTitle(title).create();

        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Finishes the whole activity rather than only dismissing the dialog.
        getActivity().finish();
    }
}
