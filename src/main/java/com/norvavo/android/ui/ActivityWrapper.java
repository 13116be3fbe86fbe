package com.norvavo.android.ui;

import android.content.Context;

/**
 * Central lookup of the activity classes that the start helpers in this package build their launch
 * intents from.
 */
public class ActivityWrapper {

    /**
     * Get class of FeedbackActivity
     *
     * @return Class<FeedbackActivity>
     */
    public static Class<FeedbackActivity> getFeedbackActivityClass(Context context) {
        return FeedbackActivity.class;
    }

    /**
     * Get class of ProblemActivity
     *
     * @return Class<ProblemActivity>
     */
    public static Class<ProblemActivity> getProblemActivityClass(Context context) {
        return ProblemActivity.class;
    }

    /**
     * Get class of ScreenshotEditorActivity
     *
     * @return Class<ScreenshotEditorActivity>
     */
    public static Class<ScreenshotEditorActivity> getScreenshotEditorActivityClass(Context context) {
        return ScreenshotEditorActivity.class;
    }

}
