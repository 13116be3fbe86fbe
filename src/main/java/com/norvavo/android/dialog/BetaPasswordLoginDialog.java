package com.norvavo.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;

import com.norvavo.android.R;

/**
 * The password login dialog of a beta build, which says so above the form.
 */
@SuppressLint("ViewConstructor")
public class BetaPasswordLoginDialog extends PasswordLoginDialog {

    public BetaPasswordLoginDialog(Context context) {
        super(context, R.layout.applause_login_beta);
    }
}
