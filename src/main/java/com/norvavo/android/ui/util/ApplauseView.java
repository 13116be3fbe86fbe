/*
 * Contract for views that paint their own snapshot onto a given canvas.
 */
package com.norvavo.android.ui.util;

import android.graphics.Canvas;

public interface ApplauseView {
    public void takeScreenshot(Canvas canvas);
}
