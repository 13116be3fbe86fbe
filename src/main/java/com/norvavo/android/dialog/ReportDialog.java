/*
 * Dialog that offers a bug report or feedback; while it is open, shake detection is paused and the
 * report notification is removed. The info button is shown only when a splash message is stored in
 * shared preferences, and it passes that message to the welcome dialog. Choosing bug or feedback
 * clears showNotification, dismisses the dialog and then starts that report. Any other dismissal
 * posts the report notification again.
 */
package com.norvavo.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.norvavo.android.R;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.notification.Notifier;
import com.norvavo.android.report.ReportInterface;
import com.norvavo.android.util.ShakeDetector;

import com.google.inject.Inject;

/**
 * Dialog used to invoke filing a bug report or feedback.
 */
@SuppressLint("ViewConstructor")
public class ReportDialog extends ApplauseDialog implements View.OnClickListener {

  @Inject
  Notifier notifier;

  @Inject
  ReportInterface reportInterface;

  @Inject
  ShakeDetector shakeDetector;

  @Inject
  WelcomeDialog welcomeDialog;

  /**
   * Each new dialog starts with this set to true; only a report choice sets it to false, so
   * dismiss then skips the notification.
   */
  boolean showNotification = true;

  private SharedPreferences sharedPreferences;

  private String splashMessage;

  public ReportDialog(Context context) {
    super(context, R.layout.applause_report);

    AppInjector.injectMembers(this);
  }

  @Override
  public void show() {
    super.show();
    shakeDetector.disable();

    notifier.cancelReportNotification();

    findViewById(R.id.applause_report_dialog_bug).setOnClickListener(this);
    findViewById(R.id.applause_report_dialog_feedback).setOnClickListener(this);

    sharedPreferences = getContext().getSharedPreferences("ApplauseSplash", Context.MODE_PRIVATE);
    // The empty default means a missing key is treated like an empty message.
    splashMessage = sharedPreferences.getString("ApplauseSplashMessage", "");

    // An absent or empty message hides the info button instead of giving it a listener.
    if (!TextUtils.isEmpty(splashMessage)) {
      findViewById(R.id.applause_show_info).setOnClickListener(this);
    } else {
      findViewById(R.id.applause_show_info).setVisibility(View.GONE);
    }
  }

  @Override
  public void dismiss() {
    super.dismiss();
    if (showNotification) {
      notifier.setReportNotification();
    }
    // Shake detection is re-enabled on every dismissal, whether or not a report was chosen.
    shakeDetector.enable();
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.applause_show_info) {
      welcomeDialog.showMessage(splashMessage);

    } else if (id == R.id.applause_report_dialog_bug) {
      // Cleared before dismiss() so that no report notification is posted when a report is about
      // to start.
      showNotification = false;
      dismiss();
      reportInterface.reportBug();

    } else if (id == R.id.applause_report_dialog_feedback) {
      showNotification = false;
      dismiss();
      reportInterface.reportFeedback();
    }
  }
}
