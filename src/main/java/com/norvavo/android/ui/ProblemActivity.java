/*
 * Screen for reporting a problem: a description and up to five screenshots from the shared report,
 * shown as thumbnails in a HorizontalList. Adding a screenshot saves the draft text into the
 * report and finishes the screen, so the same report is shown again when the screen reopens;
 * refreshWidgets rebuilds the thumbnails on each resume and each refresh. Deleting goes through a
 * confirmation dialog whose Bundle carries the screenshot path. sendReport checks the text, hands
 * the problem message to the Session, empties the bitmap cache and clears the report.
 */
package com.norvavo.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norvavo.android.R;
import com.norvavo.android.dialog.DeleteScreenshotDialog;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.messages.IssueMessage;
import com.norvavo.android.messages.Report;
import com.norvavo.android.session.Session;
import com.norvavo.android.session.TestCycle;

public class ProblemActivity extends ReportActivity {

    public static final String TAG = ProblemActivity.class.getSimpleName();

    /**
     * Bundle key for the path of the screenshot the delete dialog removes.
     */
    public static final String EXTRA_SCREENSHOT_PATH = "screenShotPath";
    public static final String STATE_MESSAGE = "message";

    TextView problemTitle;

    TextView testCycleTv;

    /**
     * Read once in onCreate from the Session's info; refreshWidgets uses it for the header.
     */
    TestCycle testCycle;

    /*
     * This view which contains thumbnails
     */
    HorizontalList horizontalListView;

    View addScreenshotBtn;

    public static void start(Context context) {
        startActivity(context, ActivityWrapper.getProblemActivityClass(context));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        horizontalListView = (HorizontalList) findViewById(R.id.applause_problem_horizontal_list);
        addScreenshotBtn = findViewById(R.id.applause_report_add_screenshot);
        // This activity is the click listener; onClick passes to the superclass first so the send
        // button still works.
        addScreenshotBtn.setOnClickListener(this);
        problemTitle = (TextView) findViewById(R.id.applause_report_bug_title);
        testCycleTv = (TextView) findViewById(R.id.applause_report_bug_test_cycle_name);

        testCycle = AppInjector.getInstance(Session.class).getSessionInfo().getTestCycle();
    }

    @Override
    int getLayoutId() {
        return R.layout.applause_problem;
    }

    void deleteScreenshot(Bundle args) {
        String screenShotPath = args.getString(EXTRA_SCREENSHOT_PATH);
        // A probe item with only the path set; which stored item is removed depends on how Report
        // matches items.
        Report.ReportItem deleteItem = new Report.ReportItem();
        deleteItem.screenshotPath = screenShotPath;
        report.remove(deleteItem);
        // Rebuilds the thumbnails so the deleted one disappears and the add button can show again.
        refreshWidgets();
    }



    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Only the message text is saved; screenshots live in the injected report, not in the
        // Bundle.
        bundle.putString(STATE_MESSAGE, descriptionEditText.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        String message = savedInstanceState.getString(STATE_MESSAGE);
        // A missing saved message becomes an empty field instead of null.
        descriptionEditText.setText(message == null ? "" : message);
    }

    @Override
    void sendReport() {
        String text = descriptionEditText.getText().toString();
        // Messages under 10 characters are rejected; "App crash" has 9 characters and shows the
        // no-message toast.
        if (text == null || text.length() < 10) {
            Toast.makeText(this, R.string.applause_problem_toast_no_message, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        report.description = text;

        IssueMessage message = report.getIssueMessageForProblem();
        Log.e(TAG, "report ready");

        AppInjector.getInstance(Session.class).putMessage(message);
        Log.e(TAG, "session dispatched");

        // Cached thumbnails are dropped because the report they belong to is about to be cleared.
        bitmapCache.evictAll();

        report.clear();
        finish();
    }


    void onNextClicked() {
        Toast.makeText(getApplicationContext(), R.string.applause_shake_for_next_screenshot,
                Toast.LENGTH_LONG).show();
        // The draft text goes into the report before finishing, so ReportActivity.onCreate
        // restores it when the screen reopens.
        report.description = descriptionEditText.getText().toString();
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Rect clickableRect = new Rect();
        descriptionEditText.getGlobalVisibleRect(clickableRect);

        if (descriptionEditText.hasFocus()) {
            if (!clickableRect.contains((int) event.getX(), (int) event.getY())) {
                descriptionEditText.clearFocus();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has started finishing; the draft and its cached
        // thumbnails are thrown away.
        report.clear();
        bitmapCache.evictAll();
    }

    @Override
    protected Dialog onCreateDialog(int id, final Bundle args) {
        final DeleteScreenshotDialog deleteScreenshotDialog = new DeleteScreenshotDialog(this);
        deleteScreenshotDialog.setPositiveButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteScreenshot(args);
                deleteScreenshotDialog.dismiss();
            }
        });
        return deleteScreenshotDialog;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.applause_report_add_screenshot) {
            onNextClicked();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshWidgets();
    }

    @Override
    public void refresh(final String notUsed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshWidgets();
            }
        });
    }

    /**
     * Refresh thumbnails, add-screenshot button and test cycle name
     */
    void refreshWidgets() {
        horizontalListView.setAdapter(new ScreenshotsAdapter(this, report));
        // The add-screenshot button is hidden once exactly five items are in the report, for
        // example after the fifth capture.
        addScreenshotBtn.setVisibility(report.reportItems.size() == 5 ? View.GONE : View.VISIBLE);
        // The test cycle line is shown only for a cycle other than the default; nothing here hides
        // it again.
        if (!testCycle.equals(TestCycle.getDefault())) {
            testCycleTv.setVisibility(View.VISIBLE);
            testCycleTv.setText(getString(R.string.applause_problem_header_test_cycle,
                    testCycle.getName()));
        }
    }

}
