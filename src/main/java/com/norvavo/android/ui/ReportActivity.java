/*
 * Shared base for the report screens. It injects the shared Report, Notifier, WelcomeDialog and
 * bitmap cache, and registers with the report so it can be refreshed. While a report screen is
 * resumed the shake detector is disabled and locked; finish unlocks and enables it again and
 * restores the notifications. Each subclass supplies its layout through getLayoutId and its send
 * logic through sendReport, which runs when the send button is clicked.
 */
package com.norvavo.android.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.norvavo.android.R;
import com.norvavo.android.dialog.WelcomeDialog;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.instrumentations.ScreenshotDoneCallback;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.messages.Report;
import com.norvavo.android.notification.Notifier;
import com.norvavo.android.ui.util.SmallBitmapCache;
import com.norvavo.android.util.ShakeDetector;

import com.google.inject.Inject;

/**
 * This activity is a super class for problem and feedback activities
 */
public abstract class ReportActivity extends Activity
        implements View.OnClickListener, View.OnFocusChangeListener, ScreenshotDoneCallback {

    /**
     * Key for the description text saved in the instance-state Bundle; the subclasses use the same
     * "message" key.
     */
    public static final String STATE_MESSAGE = "message";
    public static final String TAG = ReportActivity.class.getSimpleName();

    protected EditText descriptionEditText;
    @Inject
    protected Report report;

    @Inject
    Notifier notifier;

    @Inject
    protected WelcomeDialog welcomeDialog;

    @Inject
    protected SmallBitmapCache bitmapCache;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an Activity.
     */
    protected static void startActivity(Context context, Class<? extends Activity> activityClass) {
        Intent intent = new Intent(context, activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_NO_ANIMATION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The start failed, so the shake detector is enabled again to keep shaking usable, and
            // the manifest error is logged and shown as a toast.
            AppInjector.getInstance(ShakeDetector.class).enable();
            String message =
                    context.getString(R.string.applause_wrong_manifest, activityClass.getSimpleName());
            LibLog.d("APPLAUSE", message);
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fills the @Inject fields; report and notifier are null until this runs.
        AppInjector.injectMembers(this);

        notifier.cancelReportNotification();
        notifier.cancelLoginNotification();

        // Registering lets the report call back into this activity; onDestroy unregisters it.
        report.register(this);
        setContentView(getLayoutId());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        descriptionEditText = (EditText) findViewById(R.id.applause_report_message_edit);

        // On a fresh start the text comes from the report's draft; after recreation it comes from
        // the saved Bundle.
        if (savedInstanceState == null) {
            descriptionEditText.setText(report.description);
        } else {
            descriptionEditText.setText(savedInstanceState.getString(STATE_MESSAGE));
        }

        descriptionEditText.setOnFocusChangeListener(this);
        findViewById(R.id.applause_send_report).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppInjector.getInstance(ShakeDetector.class).disable();
        // Disable and lock together keep shakes from starting another capture while this screen is
        // in front; finish undoes both.
        AppInjector.getInstance(ShakeDetector.class).lock();
    }


    @Override
    public void finish() {
        // Runs on every finish, whether from sending, adding a screenshot or going back, so the
        // detector and notifications are always restored.
        super.finish();
        AppInjector.getInstance(ShakeDetector.class).unlock();
        AppInjector.getInstance(ShakeDetector.class).enable();
        notifier.setReportNotification();
        notifier.updateLoginNotification();
    }

    /**
     * Get final layout id for content view
     *
     * @return Layout ID
     */
    abstract int getLayoutId();

    /**
     * Send Report
     */
    abstract void sendReport();

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.applause_send_report) {
            sendReport();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        report.unregister(this);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Hides the soft keyboard when the field loses focus, for example after the subclasses'
        // dispatchTouchEvent clears focus.
        if (!hasFocus) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
