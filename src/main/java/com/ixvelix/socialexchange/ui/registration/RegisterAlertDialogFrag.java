/*
 * Alert dialog for the registration flow whose only button, OK, closes the activity that hosts it.
 */
package com.ixvelix.socialexchange.ui.registration;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixvelix.socialexchange.R;

public class RegisterAlertDialogFrag extends RegisterJoinFragment.AlertDialogFrag implements DialogInterface.OnClickListener
{

    @Override
    protected void configureBuilder(AlertDialog.Builder builder)
    {
        builder.setPositiveButton(R.string.ok, this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any click from this dialog finishes the hosting activity, not just the dialog.
        getActivity().finish();
    }

}
