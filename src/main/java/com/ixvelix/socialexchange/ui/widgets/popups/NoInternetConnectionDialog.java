/*
 * Tells the user there is no internet connection, with Cancel and Retry buttons. Each button
 * forwards to the Callback given through setCallback, and does nothing if none is set. The
 * callback is only a field and is not saved with the fragment, so it has to be set again whenever
 * the dialog is shown anew.
 */
package com.ixvelix.socialexchange.ui.widgets.popups;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ixvelix.socialexchange.R;

public class NoInternetConnectionDialog extends DialogFragment {

    public interface Callback {
        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * Replaced with getActivity() every time onCreateDialog runs.
     */
    private Activity activity;

    private Callback callback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Overwrites any value passed to setActivity, so the dialog is always built from the
        // current host.
        activity = getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.GCDialogAlert);

        String message = activity.getString(R.string.no_internet_connection);
        String title = activity.getString(R.string.dialog_no_internet_connection_title);

        // Lets the button listeners read the callback field when they are clicked, not when the
        // dialog is built, so setCallback still works after the dialog is created.
        final NoInternetConnectionDialog fragment = this;

        // Both buttons skip the callback when none is set, e.g. after the dialog is re-created.
        AlertDialog alertDialog = builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (fragment.callback != null) {
                    fragment.callback.onNegativeClick();
                }
            }
        }).setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (fragment.callback != null) {
                    fragment.callback.onPositiveClick();
                }
            }
        }).setMessage(message).setTitle(title).create();

        return alertDialog;
    }

    /**
     * Any value set here is replaced as soon as onCreateDialog runs.
     */
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void setCallback(Callback callback) {
        this.callback = callback;
    }
}
