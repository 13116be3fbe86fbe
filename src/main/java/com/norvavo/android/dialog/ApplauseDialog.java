package com.norvavo.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.util.monitor.WindowManagerWrapper;

import java.util.List;

/**
 * A dialog that needs no activity of its own: its layout is shown in a panel window over the
 * application's top window, so it can be built from the application context.
 */
@SuppressLint("ViewConstructor")
public class ApplauseDialog extends FrameLayout {
    private static final String TAG = ApplauseDialog.class.getSimpleName();

    private final WindowManager windowManager;
    private PopupWindow.OnDismissListener onDismissListener;
    private boolean showing;

    protected ApplauseDialog(Context context, int layoutRes) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        setBackgroundColor(0x99000000);
        setFocusableInTouchMode(true);
        LayoutInflater.from(context).inflate(layoutRes, this, true);
    }

    /**
     * Shows the dialog over the top window. With no window on screen there is nothing to show it
     * over, and it stays hidden.
     */
    public void show() {
        List<View> views = AppInjector.getInstance(WindowManagerWrapper.class).extractViewsFromWindow();
        if (showing || views.isEmpty()) {
            LibLog.w(TAG, "Dialog not shown: " + (showing ? "already showing" : "no window"));
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, 0, PixelFormat.TRANSLUCENT);
        params.token = views.get(views.size() - 1).getWindowToken();
        windowManager.addView(this, params);
        showing = true;
        requestFocus();
    }

    /**
     * Closes the dialog at once, so that a screenshot taken next draws the window under it. The
     * dismiss listener is not told: it hears only of a dialog closed from outside, when the window
     * it stood over went away.
     */
    public void dismiss() {
        if (showing) {
            showing = false;
            windowManager.removeViewImmediate(this);
        }
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (showing) {
            showing = false;
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        }
    }

    /** Back closes the dialog. */
    public void onBackPressed() {
        dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** The state a subclass keeps of its views. */
    protected Bundle saveState() {
        return new Bundle();
    }

    protected void restoreState(Bundle state) {
    }
}
