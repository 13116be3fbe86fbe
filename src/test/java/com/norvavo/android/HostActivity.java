package com.norvavo.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.norvavo.android.config.Configuration;

/**
 * A host application's activity, as the README's example has it: it starts a session as it is
 * created, here with the configuration the test made.
 */
public class HostActivity extends Activity {
    static Configuration configuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = new TextView(this);
        content.setText("The host application");
        setContentView(content);
        Applause.startNewSession(this, configuration);
    }
}
