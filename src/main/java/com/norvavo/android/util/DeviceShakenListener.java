/*
 * Opens the report dialog in response to a shake callback, but only when the session allows
 * logging and the last view taken from the window is not INVISIBLE; in every other case it returns
 * false. The constructor must inject the fields first, because the callback reads both of them.
 */
package com.norvavo.android.util;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.norvavo.android.dialog.ReportDialogWrapper;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.session.Session;
import com.norvavo.android.util.monitor.WindowManagerWrapper;

import com.google.inject.Inject;
import com.google.inject.Provider;

import java.util.List;

/**
 * Opens the report dialog when the device was shaken.
 */
public class DeviceShakenListener implements ShakeDetector.OnDeviceShakenListener {
	public final static String TAG = DeviceShakenListener.class.getSimpleName();

	final Context context;
    @Inject
    Provider<Session> session;
	@Inject
	WindowManagerWrapper windowManagerWrapper;

	public DeviceShakenListener(Context context) {
		this.context = context;
		// Fills the @Inject fields session and windowManagerWrapper; onDeviceShaken dereferences
		// both.
		AppInjector.injectMembers(this);
	}

	@Override
	public boolean onDeviceShaken() {
		if (!session.get().canLog()) {
			Log.w("Applause", "onDeviceShaken used in silent mode and was ignored");
			return false;
		}
		List<View> viewsFromWindow = windowManagerWrapper.extractViewsFromWindow();
		if (viewsFromWindow.size() == 0) {
			return false;
		} else {
			// The last view in the list is treated as the topmost one; only INVISIBLE is rejected,
			// so GONE still opens the dialog.
			View topView = viewsFromWindow.get(viewsFromWindow.size() - 1);
			if (topView.getVisibility() == View.INVISIBLE) {
				return false;
			} else {
				LibLog.v(TAG, "Device shake detected -- opening window for reporting problems");
				AppInjector.getInstance(ReportDialogWrapper.class).show();
				return true;
			}
		}
	}
}
