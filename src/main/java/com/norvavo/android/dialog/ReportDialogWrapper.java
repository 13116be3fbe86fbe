package com.norvavo.android.dialog;

import android.content.Context;

import com.norvavo.android.config.Configuration;
import com.norvavo.android.report.ReportInterface;
import com.norvavo.android.util.ShakeDetector;

import com.google.inject.Inject;

/**
 * Dialog wrapper to allow not showing dialog with options, but launching bug
 * reporting immediately.
 */
public class ReportDialogWrapper {

  @Inject
  Configuration configuration;

  @Inject
  Context context;

  @Inject
  ReportInterface reportInterface;

  @Inject
  ShakeDetector shakeDetector;

  public void show() {
    // Skips the choice dialog and files a bug at once. Shaking is disabled here because no
    // ReportDialog runs to do it.
    if (configuration.withUTest) {
      reportInterface.reportBug();
      shakeDetector.disable();
    } else {
      // A fresh dialog on each call, so showNotification starts true every time.
      new ReportDialog(context).show();
    }
  }
}
