/*
 * Callback that receives the file path of a screenshot that has been taken.
 */
package com.norvavo.android.logic;

public interface ScreenShotCallback {

    void screenShotTaken(String filePath);
}
