/*
 * Binds the flag dialog's five option views and its title container from an inflated view onto its
 * package-private fields; reset nulls the same six fields.
 */
package com.ixvelix.socialexchange.ui.widgets.popups;

import com.ixvelix.socialexchange.R;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PostFlaggingDialog$$ViewInjector {
	/**
	 * Every lookup is required, so the view passed as source must hold all six ids or binding
	 * stops with an error; the quoted text only labels the field in that error.
	 */
	public static void inject(ButterKnife.Finder finder, final PostFlaggingDialog target, Object source) {
		target.ageView = (TextView) finder.findRequiredView(source, R.id.mFlagAboutAge, "field 'mAgeView'");
		target.spamView = (TextView) finder.findRequiredView(source, R.id.mFlagAboutSpeech, "field 'mSpamView'");
		target.rudeView = (TextView) finder.findRequiredView(source, R.id.mFlagAboutRule, "field 'mRudeView'");
		target.illegalView = (TextView) finder.findRequiredView(source, R.id.mFlagAboutIllegal, "field 'mIllegalView'");
		target.titleView = (LinearLayout) finder.findRequiredView(source, R.id.flag_title_layout, "field 'titleView'");
		target.offTopicView = finder.findRequiredView(source, R.id.mMarkOffTopicView, "field 'mMarkOffTopicView'");
	}

	public static void reset(PostFlaggingDialog target) {
		target.ageView = null;
		target.spamView = null;
		target.rudeView = null;
		target.illegalView = null;
		target.titleView = null;
		target.offTopicView = null;
	}
}
