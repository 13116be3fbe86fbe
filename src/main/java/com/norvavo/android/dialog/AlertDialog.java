package com.norvavo.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norvavo.android.R;

/**
 * A message with an OK button that closes it.
 */
@SuppressLint("ViewConstructor")
public class AlertDialog extends ApplauseDialog implements View.OnClickListener {

    public AlertDialog(Context context, int messageRes) {
        super(context, R.layout.applause_alert);
        ((TextView) findViewById(R.id.applause_alert_message)).setText(messageRes);
        findViewById(R.id.applause_alert_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
