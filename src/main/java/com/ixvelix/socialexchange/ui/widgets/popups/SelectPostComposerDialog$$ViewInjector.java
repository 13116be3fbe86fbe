package com.ixvelix.socialexchange.ui.widgets.popups;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds the title and wires both choice views to the dialog's methods. The choice views are not
 * kept in fields, so reset clears only the title.
 */
public class SelectPostComposerDialog$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final SelectPostComposerDialog target, Object source) {
		target.titleView = (TextView) finder.findRequiredView(source, 2131559151, "field 'titleLayout'");
		finder.findRequiredView(source, 2131559152, "method 'onSocialSelected'").setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				target.onSocialSelected();
			}
		});

		finder.findRequiredView(source, 2131559153, "method 'onChannelsSelected'").setOnClickListener(new View.OnClickListener() {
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
