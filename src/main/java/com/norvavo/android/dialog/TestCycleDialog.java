/*
 * Lets the tester pick the test cycle for the active session, either by tapping one of the cycles
 * passed to the constructor or by typing a cycle number. show() looks up the views, fills in the
 * version line, and flips to the list page when the list has entries or to the manual page
 * otherwise. Either choice writes a TestCycle into the active session's SessionInfo, persists it
 * through the session's Storage and dismisses the dialog, while the back key records cycle -1
 * instead. The shake detector is disabled while the dialog is up and re-enabled in dismiss().
 */
package com.norvavo.android.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.norvavo.android.Applause;
import com.norvavo.android.R;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.common.SessionInfo;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.session.Session;
import com.norvavo.android.session.TestCycle;
import com.norvavo.android.ui.TestCycleListAdapter;
import com.norvavo.android.util.ShakeDetector;

import com.google.inject.Inject;

import java.util.List;

@SuppressLint("ViewConstructor")
public class TestCycleDialog extends ApplauseDialog {

    private static final String TAG = TestCycleDialog.class.getSimpleName();
    @Inject
    AppInfo appInfo;
    @Inject
    ShakeDetector shakeDetector;
    /**
     * Dialog ids that onCreateDialog maps to the identify-progress, login-progress and
     * wrong-credentials dialogs.
     */
    private static final int IDENTIFY_PROGRESS_DIALOG = 1;
    private static final int LOGIN_PROGRESS_DIALOG = 2;
    private static final int WRONG_CREDENTIALS_DIALOG = 3;
    private static final String STATE_CYCLES = "state_cycles";

    private final List<TestCycle> testCycles;
    private boolean quickCycles;

    // Quick cycles
    private ListView usersList;
    private TextView txvAppVersion;

    // Manual cycles
    private EditText etxEmail;
    private Button loginButton;

    /**
     * Child indexes in the ViewFlipper, so they must follow the order of the two pages in the
     * layout.
     */
    private static final int QUICK_LOGIN = 0;
    private static final int MANUAL_LOGIN = 1;

    private ViewFlipper flipper;

    public TestCycleDialog(final Context context, final List<TestCycle> testCycles) {
        super(context, R.layout.applause_testcycles);

        this.testCycles = testCycles;
        // Injection runs in the constructor, so appInfo and shakeDetector are set before show()
        // uses them, and AppInjector must already be initialised.
        AppInjector.injectMembers(this);
    }


    @Override
    public void show() {
        super.show();
        // Stays disabled until dismiss() enables it again.
        shakeDetector.disable();

        // A null list and an empty list both select the manual page; for example three cycles give
        // true and show child 0, while null gives false and shows child 1.
        quickCycles = (testCycles != null && testCycles.size() != 0);
        flipper = (ViewFlipper) findViewById(R.id.applause_test_cycles_layouts_flipper);
        usersList = (ListView) findViewById(R.id.applause_testcycles_users_list);
        txvAppVersion = (TextView) findViewById(R.id.applause_login_app_version);

        // Manual
        etxEmail = (EditText) findViewById(R.id.applause_test_cycles_manual_edit);
        loginButton = (Button) findViewById(R.id.applause_test_cycles_select_cycle_btn);

        setupControls();
        bindEvents();

        if (quickCycles) {
            TestCycleListAdapter adapter = new TestCycleListAdapter(getContext(), testCycles);
            usersList.setAdapter(adapter);
            usersList.setOnItemClickListener(usersListItemClickListener);
            flipper.setDisplayedChild(QUICK_LOGIN);
        } else {
            flipper.setDisplayedChild(MANUAL_LOGIN);
        }
    }

    private void setupControls() {
        setupAppVersionText();
    }

    private void setupAppVersionText() {
        // The format string receives the version name and then the version number as its two
        // arguments.
        String versionText = getContext().getString(R.string.applause_login_app_version,
                appInfo.getVersion().getName(),
                appInfo.getVersion().getNumber());
        txvAppVersion.setText(versionText);
    }


    private void bindEvents() {

        loginButton.setOnClickListener(loginButtonListener);
    }

    private final View.OnClickListener loginButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            LibLog.i(TAG, "Select button tapped");
            try {
                // Parsing first acts as validation: empty text, non-digits or a value outside the
                // int range throw NumberFormatException and land in the catch below before the
                // session is touched.
                Integer.parseInt(etxEmail.getText().toString());
                Applause.getClient().getActiveSession().getSessionInfo()
                        .setTestCycle(new TestCycle(Integer.parseInt(etxEmail.getText().toString()), ""));
                Applause.getClient().getActiveSession().getStorage()
                        .updateSessionInfo(Applause.getClient().getActiveSession().getSessionInfo());
                // Dismisses only after the session info has been written to storage; the
                // overridden dismiss() also re-enables the shake detector.
                dismiss();
            } catch (Exception e) {
                // Any exception in the block, including one from the session or storage calls,
                // keeps the dialog open and only shows this toast.
                Toast.makeText(TestCycleDialog.this.getContext(), "please select test cycle",
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    private final AdapterView.OnItemClickListener usersListItemClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                                final long id) {
            // The item comes from the adapter at the tapped position; a null item leaves the
            // dialog open and the session unchanged.
            TestCycle item = (TestCycle) parent.getAdapter().getItem(position);
            if (item != null) {
                Applause.getClient().getActiveSession().getSessionInfo().setTestCycle(item);
                Applause.getClient().getActiveSession().getStorage()
                        .updateSessionInfo(Applause.getClient().getActiveSession().getSessionInfo());
                dismiss();
            }
        }
    };

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // Runs for every back key event, press and release alike, and marks the session with cycle
        // -1 and saves it before the event is handed on to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Session activeSession = Applause.getClient().getActiveSession();
            SessionInfo sessionInfo = activeSession.getSessionInfo();
            sessionInfo.setTestCycle(new TestCycle(-1, ""));
            activeSession.getStorage().updateSessionInfo(sessionInfo);
        }
        return super.dispatchKeyEvent(event);
    }
    ////////////////////////////////////////////////////////////
    // Dialogs
    ////////////////////////////////////////////////////////////

    protected Dialog onCreateDialog(final int id) {
        Dialog dialog = null;
        // An id not listed here yields null.
        switch (id) {
            case IDENTIFY_PROGRESS_DIALOG: {

                dialog = createIdentifyProgressDialog();
                break;
            }
            case LOGIN_PROGRESS_DIALOG: {

                dialog = createLoginProgressDialog();
                break;
            }
            case WRONG_CREDENTIALS_DIALOG: {

                dialog = createWrongCredentialsDialog();

                break;
            }
        }
        return dialog;
    }

    private Dialog createIdentifyProgressDialog() {

        return createUncancelableProgressDialog(
                getContext().getString(R.string.applause_login_identifyProgress));
    }

    private Dialog createLoginProgressDialog() {
        return createUncancelableProgressDialog(
                getContext().getString(R.string.applause_login_progress));
    }

    private Dialog createUncancelableProgressDialog(final String message) {
        ProgressDialog dialog = new ProgressDialog(getContext()) {

            // Swallowing back keeps the spinner up until code dismisses it.
            @Override
            public void onBackPressed() {
                // Uncancelable
            }
        };
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(message);
        return dialog;
    }

    private Dialog createWrongCredentialsDialog() {

        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setMessage(
                getContext().getString(R.string.applause_login_wrong_credentials));
        builder.setTitle(getContext().getString(R.string.applause_login_failed));
        // With cancelling disabled, the OK button, which cancels the dialog, is how the user
        // closes it.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, final int id) {

                dialog.cancel();
            }
        });

        return builder.create();
    }

    @Override
    public void dismiss() {
        // Base dismissal runs first and then shake detection resumes; both selection listeners
        // close the dialog through this method.
        super.dismiss();
        shakeDetector.enable();
    }
}
