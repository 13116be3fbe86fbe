package com.ixvelix.socialexchange.ui.widgets.popups;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PostOverflowDialog$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final PostOverflowDialog target, Object source) {
		target.deleteLayout = (LinearLayout) finder.findRequiredView(source, 2131559093, "field 'deleteLayout'");
		target.flagLayout = (LinearLayout) finder.findRequiredView(source, 2131559092, "field 'flagLayout'");
		target.editLayout = (LinearLayout) finder.findRequiredView(source, 2131559094, "field 'editLayout'");
		target.titleLayout = (TextView) finder.findRequiredView(source, 2131559091, "field 'titleLayout'");
		target.progressBarEdit = (ProgressBar) finder.findRequiredView(source, 2131559095, "field 'progressBarEdit'");
	}

	public static void reset(PostOverflowDialog target) {
		target.deleteLayout = null;
		target.flagLayout = null;
		target.editLayout = null;
		target.titleLayout = null;
		target.progressBarEdit = null;
	}
}
