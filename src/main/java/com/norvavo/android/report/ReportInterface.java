package com.norvavo.android.report;

/**
 * Starts a report from the report menu.
 */
public interface ReportInterface {

    /** Opens the problem form with a screenshot of the screen. */
    void reportBug();

    /** Opens the feedback form with a screenshot of the screen. */
    void reportFeedback();
}
