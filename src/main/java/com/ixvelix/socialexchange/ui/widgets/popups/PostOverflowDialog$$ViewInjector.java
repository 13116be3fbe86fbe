/*
 * Binds the overflow dialog's delete, flag and edit rows, its title view and the edit progress bar
 * from an inflated view, and nulls the same five fields in reset.
 */
package com.ixvelix.socialexchange.ui.widgets.popups;

import com.ixvelix.socialexchange.R;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PostOverflowDialog$$ViewInjector {
	/**
	 * Each lookup is required, so the view passed in must hold all five ids or binding stops with
	 * an error naming the field.
	 */
	public static void inject(ButterKnife.Finder finder, final PostOverflowDialog target, Object source) {
		target.deleteLayout = (LinearLayout) finder.findRequiredView(source, R.id.mDeleteLayout, "field 'deleteLayout'");
		target.flagLayout = (LinearLayout) finder.findRequiredView(source, R.id.mFlagLayout, "field 'flagLayout'");
		target.editLayout = (LinearLayout) finder.findRequiredView(source, R.id.mEditLayout, "field 'editLayout'");
		target.titleLayout = (TextView) finder.findRequiredView(source, R.id.post_overflow_title, "field 'titleLayout'");
		target.progressBarEdit = (ProgressBar) finder.findRequiredView(source, R.id.post_overflow_edit_progress, "field 'progressBarEdit'");
	}

	public static void reset(PostOverflowDialog target) {
		target.deleteLayout = null;
		target.flagLayout = null;
		target.editLayout = null;
		target.titleLayout = null;
		target.progressBarEdit = null;
	}
}
