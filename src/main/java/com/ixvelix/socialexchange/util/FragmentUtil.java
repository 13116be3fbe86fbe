package com.ixvelix.socialexchange.util;

import android.content.Context;
import android.content.DialogInterface;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.ui.widgets.AlertDialogFragment;
import com.ixvelix.socialexchange.ui.widgets.AlertDialogFragmentBuilder;

/**
 * Builds the app's alert dialog fragments.
 */
public class FragmentUtil {

    public static AlertDialogFragment createAlertDialog(int image, String title, String error) {
        return AlertDialogFragment.builder(image, title, error).build();
    }

    /**
     * An alert whose positive button asks the server to send the email verification again.
     */
    public static AlertDialogFragment createVerificationDialog(final UserApiService userApiService,
                                                               final Context context, int image,
                                                               String title, String error) {
        AlertDialogFragmentBuilder builder = AlertDialogFragment.builder(image, title, error);
        builder.setPositiveButton(R.string.resend_email_verification);
        AlertDialogFragment fragment = builder.build();
        fragment.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    userApiService.requestEmailVerificationCodeResend(new ToastingCallback(context));
                }
            }
        });
        return fragment;
    }
}
