/*
 * A View that hands all of its drawing to an attached ApplauseView, which paints its snapshot into
 * the canvas.
 */
package com.norvavo.android.ui.util;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public class CustomViewWrapper extends View {
	private ApplauseView view;
	
	public CustomViewWrapper(Context context) {
		super(context);
	}

	@Override
	public void draw(Canvas canvas) {
		// Nothing else is drawn here, and setView must be called before the first draw.
		view.takeScreenshot(canvas);
	}
	
	public ApplauseView getView() {
		return view;
	}
	
	public void setView(ApplauseView view) {
		this.view = view;
	}
}
