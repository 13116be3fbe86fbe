package com.norvavo.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;

import com.norvavo.android.R;

import com.google.inject.Inject;

/**
 * Tells the tester that the application has been blocked for testing.
 */
@SuppressLint("ViewConstructor")
public class DisableAppDialog extends AlertDialog {

    @Inject
    public DisableAppDialog(Context context) {
        super(context, R.string.applause_toast_application_blocked);
    }
}
