/*
 * Alert dialog fragment that adds a positive button to the dialog built by its parent class. When
 * that button is pressed, it opens LoginActivity from the hosting activity once the parent's own
 * click handling has run.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.LoginActivity;

public class LoginAlertEventDialogFragment extends AlertEventDialogFragment
{
    @Override
    protected final void buildDialog(final AlertDialog.Builder builder)
    {
        super.buildDialog(builder);
        builder.setPositiveButton(R.string.cancel_button, this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The parent handles every click first; only the positive button then starts the login
        // screen.
        super.onClick(dialog, which);
        switch (which)
        {
            case DialogInterface.BUTTON_POSITIVE:
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }
}
