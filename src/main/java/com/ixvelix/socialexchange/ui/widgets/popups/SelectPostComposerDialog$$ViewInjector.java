/*
 * Binds the composer dialog's title view and routes taps on the social and channels rows to
 * onSocialSelected and onChannelsSelected.
 */
package com.ixvelix.socialexchange.ui.widgets.popups;

import com.ixvelix.socialexchange.R;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SelectPostComposerDialog$$ViewInjector {
	/**
	 * Both rows are required views; only titleView is kept in a field, so reset clears just that
	 * one, while the click listeners hold target directly.
	 */
	public static void inject(ButterKnife.Finder finder, final SelectPostComposerDialog target, Object source) {
		target.titleView = (TextView) finder.findRequiredView(source, R.id.post_composer_dialog_title, "field 'titleLayout'");
		finder.findRequiredView(source, R.id.post_composer_dialog_social, "method 'onSocialSelected'").setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				target.onSocialSelected();
			}
		});

		finder.findRequiredView(source, R.id.post_composer_dialog_channels, "method 'onChannelsSelected'").setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				target.onChannelsSelected();
			}
		});

	}

	public static void reset(SelectPostComposerDialog target) {
		target.titleView = null;
	}
}
