/*
 * Shows an alert dialog with an optional image, an optional title, a message and up to three
 * buttons, all read from the arguments Bundle that AlertDialogFragmentBuilder fills. onCreate
 * copies the arguments into fields, and onCreateDialog passes a themed AlertDialog.Builder to
 * buildDialog, which inflates the custom view and wires the buttons. Clicks on every button and
 * the dismissal are forwarded to listeners the caller sets.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class AlertDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    private int imageResId;

    ImageView mErrorImage;
    TextView mErrorTitle;
    TextView mErrorText;

    private String title;
    private String error;
    private int positiveButton;
    private int negativeButton;
    private int neutralButton;

    private DialogInterface.OnClickListener clickListener;
    private OnDismissListener dismissListener;

    public static AlertDialogFragmentBuilder builder(int image, String title, String error) {
        return new AlertDialogFragmentBuilder(image, title, error);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments Bundle; without one, the reads below throw.
        Bundle args         = getArguments();
        imageResId          = args.getInt("image");
        title               = args.getString("title");
        error               = args.getString("error");
        positiveButton      = args.getInt("positiveButton", 0);
        neutralButton       = args.getInt("neutralButton", 0);
        int negButton       = args.getInt("negativeButton", 0);
        // Zero means unset. Here negative falls back to button_dismiss, buildDialog gives positive
        // got_it and leaves neutral out, so the dialog always has positive and negative buttons.
        negativeButton      = negButton == 0 ? R.string.button_dismiss : negButton;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // buildDialog runs before create() so the custom view and buttons are part of the dialog
        // that is built.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        buildDialog(builder);
        return builder.create();
    }

    public final void setClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Subclasses can override this. ButterKnife.inject must run before the view fields are touched
     * below, or they are null.
     */
    protected void buildDialog(AlertDialog.Builder builder) {
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.fragment_error, null, false);
        ButterKnife.inject(this, dialogView);

        builder.setView(dialogView)
               .setNegativeButton(negativeButton, this);

        // A null title hides the title view; the setText further down still runs on it.
        if (title == null) {
            mErrorTitle.setVisibility(View.GONE);
        }

        if (positiveButton == 0) {
            builder.setPositiveButton(R.string.got_it, this);
        }
        else {
            builder.setPositiveButton(positiveButton, this);
        }

        if (neutralButton != 0) {
            builder.setNeutralButton(neutralButton, this);
        }

        // An image id of zero hides the image view instead of loading a resource.
        if (imageResId == 0) {
            mErrorImage.setVisibility(View.GONE);
        }
        else {
            mErrorImage.setImageResource(imageResId);
        }
        mErrorTitle.setText(title);
        mErrorText.setText(error);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With no listener set, a click only closes the dialog as AlertDialog buttons normally do.
        if (clickListener != null) {
            clickListener.onClick(dialog, which);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first so the fragment's own dismissal handling happens before the callback.
        super.onDismiss(dialog);

        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    public interface OnDismissListener {
        public void onDismissed();
    }
}
