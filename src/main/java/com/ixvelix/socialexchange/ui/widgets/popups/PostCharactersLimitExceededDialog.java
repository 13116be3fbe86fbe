/*
 * Shows a message in a dialog with a single OK button that just dismisses it. newInstance stores
 * the message's string resource id in the arguments. onCreateDialog reads that id back, inflates a
 * custom layout, binds its text view and sets the text there.
 */
package com.ixvelix.socialexchange.ui.widgets.popups;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class PostCharactersLimitExceededDialog extends DialogFragment implements DialogInterface.OnClickListener {

    TextView messageTextView;

    /**
     * The id is kept in the arguments rather than a field, so the message survives the system
     * re-creating the dialog. The dialog must be created through this method, because
     * onCreateDialog reads the arguments.
     */
    public static PostCharactersLimitExceededDialog newInstance(int messageResourceId) {
        PostCharactersLimitExceededDialog fragment = new PostCharactersLimitExceededDialog();

        Bundle arguments = new Bundle();
        arguments.putInt("messageResourceId", messageResourceId);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Constructor
     */
    public PostCharactersLimitExceededDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Get the message resource ID argument
        int messageResourceId = getArguments().getInt("messageResourceId");

        // Get the message text
        String message = getString(messageResourceId);

        // Get the current activity
        Activity activity = getActivity();

        // Get the layout inflater
        LayoutInflater inflater = activity.getLayoutInflater();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.GCDialogAlert)
            .setPositiveButton(R.string.ok, this);

        // Inflated without a parent, because the AlertDialog supplies the container when it shows
        // the view.
        View layout = inflater.inflate(R.layout.popup_post_characters_limit_exceeded, null);
        builder.setView(layout);

        // Must come after inflation and before setText, since messageTextView stays null until
        // this binds it.
        ButterKnife.inject(this, layout);

        messageTextView.setText(message);

        return builder.create();
    }

// ------------------------------------------------------------------------
// Event handlers
// ------------------------------------------------------------------------

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes only the dialog; the hosting screen stays open.
        dismiss();
    }
}
