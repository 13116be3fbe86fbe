/*
 * Screen for sending feedback: a text message, a star rating and an optional screenshot, all kept
 * in the shared report that ReportActivity injects. The rating bar writes each change straight
 * into report.rating, and the first report item's screenshot is shown as a thumbnail that opens
 * the editor in view-only mode. sendReport checks the text and rating, builds a feedback message,
 * hands it to the Session, then clears the report and finishes. Thumbnail loading is started again
 * on resume and on refresh, and loadNotify hides the loader once the bitmap is ready.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.Toast;

import com.norvavo.android.R;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.messages.IssueMessage;
import com.norvavo.android.session.Session;
import com.norvavo.android.ui.util.LocalAsyncImageLoader;
import com.norvavo.android.ui.util.ScreenshotImageView;

public class FeedbackActivity extends ReportActivity
        implements RatingBar.OnRatingBarChangeListener, LocalAsyncImageLoader.LoadNotify {

    public static final String TAG = FeedbackActivity.class.getSimpleName();

    /**
     * Thumbnail of the first report item's screenshot; tapping it opens the editor.
     */
    ScreenshotImageView screenshot;


    public static final String STATE_MESSAGE = "message";

    CheckBox checkBox;

    /**
     * Loading indicator that stays visible until loadNotify is called back.
     */
    View screenshotLoader;

    RatingBar ratingBar;

    static final private int animationDuration = 500;

    public static void start(Context context) {
        startActivity(context, ActivityWrapper.getFeedbackActivityClass(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // descriptionEditText already exists here because super.onCreate set the content view and
        // looked it up.
        descriptionEditText.setHint(R.string.applause_feedback_hint);
        ratingBar = (RatingBar) findViewById(R.id.applause_feedback_rating_bar);
        // Starts at zero, which sendReport treats as "no rating yet".
        ratingBar.setRating(0f);
        ratingBar.setOnRatingBarChangeListener(this);
        checkBox = (CheckBox) findViewById(R.id.applause_feedback_include_screenshot_check_box);
        screenshot = (ScreenshotImageView) findViewById(R.id.applause_screenshot_small);

        // The overlay and gallery-next views from the shared screenshot layout are hidden on this
        // screen.
        findViewById(R.id.applause_screenshot_overlay).setVisibility(View.GONE);
        findViewById(R.id.applause_gallery_next).setVisibility(View.GONE);

        screenshotLoader = findViewById(R.id.applause_screenshot_loader);
        screenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScreenshotEditor();
            }
        });
        // Saved text replaces the report description that super.onCreate put in the field.
        if (savedInstanceState != null) {
            descriptionEditText.setText(savedInstanceState.getString(STATE_MESSAGE));
        }
        findViewById(R.id.applause_screenshot_label).setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putString(STATE_MESSAGE, descriptionEditText.getText().toString());
        // Stored as an int because report.rating is an int; a rating of 3.5 is saved as 3.
        bundle.putInt("rating", (int) ratingBar.getRating());
        bundle.putBoolean("sendScreenshot", checkBox.isChecked());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        descriptionEditText.setText(savedInstanceState.getString(STATE_MESSAGE));
        ratingBar.setRating(savedInstanceState.getInt("rating", 0));
        // If no saved value exists, the screenshot checkbox defaults to checked.
        checkBox.setChecked(savedInstanceState.getBoolean("sendScreenshot", true));
    }

    @Override
    public void onBackPressed() {
        // Clearing before super.onBackPressed throws away the unsent draft, so the next report
        // starts empty.
        report.clear();
        super.onBackPressed();
    }

    @Override
    int getLayoutId() {
        return R.layout.applause_feedback;
    }


    @Override
    void sendReport() {
        String text = descriptionEditText.getText().toString();
        // Messages under 10 characters are rejected; "Too slow" has 8 characters, so it shows the
        // no-message toast and nothing is sent.
        if (TextUtils.isEmpty(text) || text.length() < 10) {
            Toast.makeText(this, R.string.applause_problem_toast_no_message, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // report.rating is set only by onRatingChanged, so zero means the user never picked a
        // star.
        if (report.rating == 0) {
            Toast.makeText(this, R.string.applause_feedback_toast_no_rating, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        report.description = descriptionEditText.getText().toString();

        // The checkbox decides whether the screenshot goes into the feedback message.
        IssueMessage message = report.getIssueMessageForFeedback(checkBox.isChecked());
        AppInjector.getInstance(Session.class).putMessage(message);
        Log.e(TAG, "session dispatched");
        // The report is cleared only after its message has been handed to the Session; finish then
        // goes through ReportActivity.finish.
        report.clear();
        finish();
    }

    private void showScreenshotEditor() {
        // Opens the first screenshot with no overlay and edit mode false, so the editor only
        // displays it.
        ScreenshotEditorActivity.startActivity(this, report.reportItems.get(0).screenshotPath, null,
                false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch outside the message field removes focus from it, and
        // ReportActivity.onFocusChange then hides the keyboard.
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
    public void refresh(final String notUsed) {
        // View updates must run on the main thread, so the reload is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshWidgets();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        refreshWidgets();
    }

    void refreshWidgets() {
        // Requires the report to hold at least one item; an empty list makes get(0) throw
        // IndexOutOfBoundsException. This activity is passed as the LoadNotify callback.
        screenshot.loadScaledBitmap(report.reportItems.get(0).screenshotPath, this);
    }


    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The fraction is dropped, so 4.5 stars is stored as 4.
        report.rating = (int) rating;
    }


    @Override
    public void loadNotify() {
        screenshotLoader.setVisibility(View.GONE);
    }
}
