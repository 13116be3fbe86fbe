/*
 * Declares one callback, refresh, which receives a file path string.
 */
package com.norvavo.android.instrumentations;

public interface ScreenshotDoneCallback {
    void refresh(String filePath);
}
